// Stand-in for camera-pipe's request submission options (outside code).
package requests;

public class RequestOptions {}
