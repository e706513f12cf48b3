/*
 * Bundles several unrelated callback implementations in one class, where the int `kind` picks the
 * branch that `a` and `apply_2` take. `f` answers a surface request with a new
 * `SurfaceTexture`-backed `Surface` sized to the request. `a` reports a release timeout for kind
 * 5. `apply_2` returns null for kind 0 and wraps its input for any other kind.
 */
package app.camera;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;
import android.view.WindowInsets;

import f7.lc_2;

import g0.a2_2;
import g0.l1_2;

public final class CameraCallbacks implements n.a_2, com.google.common.base.Function, n2.i, n2.j, l1_2 {
    public final int kind;

    /**
     * The owner argument is not used; kind is fixed at 6, so `a` takes its default branch and
     * `apply_2` wraps its input.
     */
    public CameraCallbacks(r2.f0_2 owner) {
        this.kind = 6;
    }

    public CameraCallbacks(int kind) {
        this.kind = kind;
    }

    public static CaptureRequest.Key zoomRatioKey() {
        return CaptureRequest.CONTROL_ZOOM_RATIO;
    }

    public static WindowInsets consumedInsets() {
        return WindowInsets.CONSUMED;
    }

    public static void unsupported() {
        throw new IllegalArgumentException();
    }

    @Override
    public void e(Object player, k2.n_2 events) {
        ((k2.m0_2) player).g();
    }

    @Override
    public void f(a2_2 request) {
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        // The buffer size is taken from `request.b`, so the texture matches the requested
        // resolution.
        surfaceTexture.setDefaultBufferSize(request.b.getWidth(), request.b.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        request.a(surface, lc_2.a(), new s0.c_2(0, surface, surfaceTexture));
    }

    @Override
    public void a(Object value) {
        // Kind 5 sends `u` an `r2.l_2` carrying the timeout and code 1003. Kind 7 and every other
        // kind only cast the value and call `getClass`, which throws NullPointerException on null
        // and ClassCastException on the wrong type.
        switch (this.kind) {
            case 5:
                k2.m0_2 listener = (k2.m0_2) value;
                cc.r_2 timeout = new cc.r_2("Player release timed out.", 0);
                listener.u(new r2.l_2(2, timeout, 1003));
                return;
            case 7:
                ((k2.m0_2) value).getClass();
                return;
            default:
                ((s2.b_2) value).getClass();
                return;
        }
    }

    @Override
    public Object apply(Object value) {
        return apply_2(value);
    }

    @Override
    public Object apply_2(Object value) {
        // For any kind other than 0, input that is not an `n2.a0_2` throws ClassCastException.
        switch (this.kind) {
            case 0:
                return null;
            default:
                return new s2.f_2((n2.a0_2) value);
        }
    }
}
