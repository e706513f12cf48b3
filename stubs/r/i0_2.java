// Stand-in for camera2-pipe-integration's session-config adapter (outside code): the merged config of a set of use cases.
package r;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;

public class i0_2 {
    public final Collection<g0.e2_2> useCases;
    public final boolean isPrimary;
    /** The builder with every use case's session config added. */
    public final Lazy<m0.a2_2> e;
    /** The merged session config, built from e. */
    public final Lazy<m0.b2_2> f;
    /** The surfaces reported as no longer usable, in report order. */
    public final List<m0.x0_2> invalidSurfaces = new ArrayList<>();

    public i0_2(Collection<g0.e2_2> useCases, boolean isPrimary) {
        this.useCases = useCases;
        this.isPrimary = isPrimary;
        this.e = LazyKt.lazy(() -> {
            m0.a2_2 builder = new m0.a2_2();
            for (g0.e2_2 useCase : useCases) {
                builder.a(useCase.o);
            }
            return builder;
        });
        this.f = LazyKt.lazy(() -> e.getValue().b());
    }

    /** Reports a surface of these use cases as no longer usable. */
    public void a(m0.x0_2 surface) {
        synchronized (invalidSurfaces) {
            invalidSurfaces.add(surface);
        }
    }
}
