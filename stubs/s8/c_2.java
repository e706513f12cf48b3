// Stand-in for a plugin's R8-merged small callback class (outside code); the kind picks the role.
package s8;

public class c_2 implements qa.j {
    public final int kind;
    public final Object target;

    public c_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Kind 7 is the video event stream handler over the kind-8 event queue; the queue's side
    // (feeding MultiHandler kind 10) is not in the tree yet.
    @Override
    public void n(qa.h sink) {
        throw new UnsupportedOperationException("gap");
    }

    @Override
    public void onCancel() {
        throw new UnsupportedOperationException("gap");
    }
}
