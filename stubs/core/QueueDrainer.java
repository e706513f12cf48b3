// Stand-in for a processing library queue drainer (outside code).
package core;

public class QueueDrainer {
    public void drain() {
        throw new UnsupportedOperationException("gap");
    }
}
