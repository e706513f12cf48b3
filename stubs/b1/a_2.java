// Stand-in for the composite camera device-setup compat (outside code): the single-provider setups, in order.
package b1;

import java.util.List;

public class a_2 {
    public final List<b_2> a;

    public a_2(List<b_2> setups) {
        this.a = setups;
    }
}
