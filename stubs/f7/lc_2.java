// Stand-in for the camera library's direct executor (outside code).
package f7;

import java.util.concurrent.Executor;

public class lc_2 {
    private static final Executor DIRECT = Runnable::run;

    public static Executor a() {
        return DIRECT;
    }
}
