// Stand-in for an R8-merged field holder of another library (outside code).
package q8;

public class y_2 {
    public Object Z;
    public Object h0;
    /** As a camera availability source: the flow of availability events. */
    public Object payload;

    /** The last message sent through {@link #p} and its reply handler. */
    public Object sentMessage;
    public Object sentReply;

    /** Sends a message with a reply handler; this plain stand-in keeps the last one. */
    public void p(Object message, Object reply) {
        this.sentMessage = message;
        this.sentReply = reply;
    }
}
