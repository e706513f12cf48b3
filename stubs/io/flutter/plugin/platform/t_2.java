// Stand-in for a Flutter engine platform class whose work is posted to its task queue (outside code): keeps the value it is given.
package io.flutter.plugin.platform;

public class t_2 {
    /** The queue (tasks.TaskQueue) this object's work is posted to. */
    public Object taskQueue;

    /** The last value given to e, or null before the first call. */
    public Boolean value;

    public void e(boolean value) {
        this.value = value;
    }
}
