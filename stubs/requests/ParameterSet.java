// Stand-in for camera-pipe's capture parameter set (outside code).
package requests;

public class ParameterSet {}
