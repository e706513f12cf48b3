// Stand-in for media3's ConditionVariable (outside code).
package n2;

public class e {
    private boolean isOpen;

    /** Opens the condition and wakes every waiter; true if it was closed before. */
    public synchronized boolean c() {
        if (isOpen) {
            return false;
        }
        isOpen = true;
        notifyAll();
        return true;
    }
}
