// Stand-in for a camera-pipe open-time setting passed through to the camera state (outside code).
package c0;

public class n_2 {}
