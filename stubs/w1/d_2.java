// Stand-in for AndroidX DataStore's internal data state (library-internal type): a value at a version.
package w1;

public final class d_2 extends p0_2 {
    public final Object value;

    public d_2(Object value, int version) {
        super(version);
        this.value = value;
    }
}
