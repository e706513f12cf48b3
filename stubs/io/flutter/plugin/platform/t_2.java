// Stand-in for a Flutter engine platform class whose work is posted to its task queue (outside code).
package io.flutter.plugin.platform;

public class t_2 {
    /** The queue (tasks.TaskQueue) this object's work is posted to. */
    public Object taskQueue;

    public void e(boolean value) {
        throw new UnsupportedOperationException("gap");
    }
}
