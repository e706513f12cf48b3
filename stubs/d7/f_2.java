// Stand-in for Play services cloud-messaging's connection (outside code).
package d7;

import android.content.Context;

public class f_2 {
    public final Context a;

    public f_2(Context context) {
        this.a = context;
    }
}
