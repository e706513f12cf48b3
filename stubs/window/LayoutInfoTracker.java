// Stand-in for androidx.window's window-layout info tracker (outside code): holds its backend.
package window;

public class LayoutInfoTracker {
    public final Object backend;

    public LayoutInfoTracker(Object backend) {
        this.backend = backend;
    }
}
