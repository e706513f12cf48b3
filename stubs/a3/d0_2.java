// Stand-in for a dependency-injection switching provider: id picks what get() builds (outside code).
package a3;

public class d0_2 implements javax.inject.Provider {
    public final int id;
    public final int kind;
    public final b0.f_2 component;

    public d0_2(int id, int kind, b0.f_2 component) {
        this.id = id;
        this.kind = kind;
        this.component = component;
    }

    @Override
    public Object get() {
        return component.a(id);
    }
}
