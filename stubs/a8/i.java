// Stand-in for Firebase's delegating scheduled future (outside code).
package a8;

public class i extends f1.h {
}
