// Stand-in for share_plus's Share object (outside code).
package k;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import java.io.File;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;

public class r0_2 {
    /** Scope the share coroutine runs in. */
    public final CoroutineScope h0;

    /** The application context. */
    public Context X;
    /** The current activity, or null. */
    public Activity Y;
    /** The FileProvider authority under which shared files are exposed. */
    public final Lazy<String> j0 = LazyKt.lazy(() -> X.getPackageName() + ".flutter.share_provider");
    /** The mutability flag of the chooser callback's PendingIntent (the system fills in the chosen target). */
    public final Lazy<Integer> k0 = LazyKt.lazy(() -> Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);

    public r0_2(CoroutineScope scope) {
        this.h0 = scope;
    }

    public r0_2(CoroutineScope scope, Context context, Activity activity) {
        this.h0 = scope;
        this.X = context;
        this.Y = activity;
    }

    /** The cache subdirectory that shared files are copied into. */
    public File d() {
        return new File(X.getCacheDir(), "share_plus");
    }

    /** The context the share intent is built in: the share scope's. */
    public kotlin.coroutines.CoroutineContext getDispatcher() {
        return h0.getCoroutineContext();
    }

    /** Starts the chooser; without an activity it starts as a new task from the application context. */
    public static void deliver(r0_2 share, android.content.Intent intent) {
        if (share.Y != null) {
            share.Y.startActivity(intent);
        } else {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            share.X.startActivity(intent);
        }
    }

    /** The base of a MIME type, the part before "/"; "*" when there is none. */
    public static String c(String mimeType) {
        if (mimeType == null || !mimeType.contains("/")) {
            return "*";
        }
        return mimeType.substring(0, mimeType.indexOf('/'));
    }
}
