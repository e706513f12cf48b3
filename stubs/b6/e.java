// Stand-in for the transport runtime's metadata backend registry (outside code).
package b6;

import android.content.Context;

public class e {
    public final Context a;
    public final a6.i b;

    public e(Context context, a6.i creationContextFactory) {
        this.a = context;
        this.b = creationContextFactory;
    }
}
