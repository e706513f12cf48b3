// Stand-in for a dependency-injection component (outside code): the app's object graph, which builds the binding of each id.
package b0;

import java.util.function.IntFunction;

public class f_2 {
    private final IntFunction<Object> bindings;

    public f_2(IntFunction<Object> bindings) {
        this.bindings = bindings;
    }

    /** Builds a new instance of the binding with this id. */
    public Object a(int id) {
        return bindings.apply(id);
    }
}
