// Stand-in for the camera library's surface result listener holding a surface and its texture (outside code).
package s0;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class c_2 {
    public final int kind;
    public final Surface surface;
    public final SurfaceTexture texture;

    public c_2(int kind, Surface surface, SurfaceTexture texture) {
        this.kind = kind;
        this.surface = surface;
        this.texture = texture;
    }
}
