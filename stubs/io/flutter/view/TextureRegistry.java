// Stand-in for the Flutter engine's texture registry (outside code).
package io.flutter.view;

import android.view.Surface;

public interface TextureRegistry {
    interface SurfaceProducer {
        void setCallback(s8.c_2 callback);

        void setSize(int width, int height);

        Surface getSurface();
    }
}
