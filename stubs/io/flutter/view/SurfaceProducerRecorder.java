// Stand-in for the Flutter engine's texture surface producer (engine host): records its calls and makes a Surface of the set size.
package io.flutter.view;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import java.util.ArrayList;
import java.util.List;

public class SurfaceProducerRecorder implements TextureRegistry.SurfaceProducer {
    /** The names of the calls, in order. */
    public final List<String> calls = new ArrayList<>();
    public s8.c_2 callback;
    public int width;
    public int height;
    private Surface surface;

    @Override
    public void setCallback(s8.c_2 callback) {
        calls.add("setCallback");
        this.callback = callback;
    }

    @Override
    public void setSize(int width, int height) {
        calls.add("setSize");
        this.width = width;
        this.height = height;
    }

    @Override
    public Surface getSurface() {
        calls.add("getSurface");
        if (surface == null) {
            SurfaceTexture texture = new SurfaceTexture(0);
            texture.setDefaultBufferSize(width, height);
            surface = new Surface(texture);
        }
        return surface;
    }
}
