package app.bridge;

/** A builder of five float slots, copied in order by {@link app.codec.FloatValues}. */
public final class FloatFields {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
}
