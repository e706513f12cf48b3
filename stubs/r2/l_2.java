// Stand-in for the media library's playback exception (outside code).
package r2;

public class l_2 extends Exception {
    public final int type;
    public final int errorCode;

    public l_2(int type, Throwable cause, int errorCode) {
        super(cause);
        this.type = type;
        this.errorCode = errorCode;
    }
}
