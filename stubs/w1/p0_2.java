// Stand-in for AndroidX DataStore's internal store state (library-internal type); a is the state's version.
package w1;

public abstract class p0_2 {
    public final int a;

    protected p0_2(int a) {
        this.a = a;
    }
}
