package app.worker;

/** The fields of a track point being collected; {@link app.codec.TrackPoint} copies them. */
public class PruningQueue {
    public Object label;
    public Object note;
    public Object accuracy;
    public Object heading;
    public Object timestamp;
    public Object source;

    /** A `when` over a sealed type reached a value none of its branches matches. */
    public static void failNoBranch() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
