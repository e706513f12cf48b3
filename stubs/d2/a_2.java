// Stand-in for emoji2's editable factory (outside code).
package d2;

import android.text.Editable;

public class a_2 extends Editable.Factory {
    /** Lock for creating the shared factory. */
    public static final Object a = new Object();
    /** The shared factory, set once. */
    public static volatile Editable.Factory b;
    /** DynamicLayout's ChangeWatcher class, when it could be loaded. */
    public static Class<?> c;

    public a_2() {}
}
