// Stand-in for media3's RTSP media period runnable (outside code); kind 0 finishes preparation.
package d3;

public class q_2 implements Runnable {
    public final u_2 a;
    public final int b;

    public q_2(u_2 period, int kind) {
        this.a = period;
        this.b = kind;
    }

    @Override
    public void run() {
        if (b == 0) {
            a.prepared = true;
        }
    }
}
