// Stand-in for share_plus's share call (outside code): the result to report to and the handler that took the call.
package share;

public class ShareRequest {
    public final Object reporter;
    public final Object delegate;

    public ShareRequest(Object reporter, Object delegate) {
        this.reporter = reporter;
        this.delegate = delegate;
    }
}
