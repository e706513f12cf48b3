// Stand-in for the media library's device description (outside code).
package mediautil;

import android.os.Build;

public class DeviceInfo {
    public static final String summary = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;
}
