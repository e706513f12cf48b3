// Stand-in for a processing library request (outside code).
package core;

public class Request {
}
