package app.holder;

/**
 * Four values held together for a block that captures them.
 */
public class StateHolder {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public StateHolder(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
