// Stand-in for camera2-pipe's audio-restriction listener as the controller hands it to a new camera (outside code).
package a0;

public interface g_2 extends g2_2 {}
