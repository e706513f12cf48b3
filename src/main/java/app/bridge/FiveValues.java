package app.bridge;

/** A builder of five slots, copied in order by the snapshots that are built from it. */
public final class FiveValues {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
}
