// Stand-in for an outside task type that is run without arguments.
package w0;

public interface f_2 {
    void run();
}
