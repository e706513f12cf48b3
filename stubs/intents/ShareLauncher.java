// Stand-in for share_plus's share launcher (outside code): starts the chooser intent built on its dispatcher.
package intents;

import android.content.Context;
import android.content.Intent;
import kotlin.coroutines.CoroutineContext;

public class ShareLauncher {
    public final Context context;
    public final CoroutineContext dispatcher;

    public ShareLauncher(Context context, CoroutineContext dispatcher) {
        this.context = context;
        this.dispatcher = dispatcher;
    }

    public static void deliver(ShareLauncher launcher, Intent intent) {
        launcher.context.startActivity(intent);
    }
}
