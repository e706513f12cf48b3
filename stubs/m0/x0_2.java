// Stand-in for CameraX's deferrable surface (outside code).
package m0;

public class x0_2 {}
