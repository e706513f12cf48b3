// Stand-in for the request handed to a settings applier (outside code, origin not identified).
package pa;

public class p {
}
