/*
 * Runnable that delivers two int values to one of three targets chosen by state: a progress ratio
 * on a MainActivity's spring, or the static SurfaceTextureHelper.e or SurfaceViewRenderer.a calls.
 */
package app.androidlink.actions2;

import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;

import app.androidlink.MainActivity;

public final class ViewDispatchTask implements Runnable {
    public final int state;

    public final Object obj;
    public final int state2;

    public final int valueB;

    public ViewDispatchTask(Object target, int valueA, int valueB, int state) {
        this.state = state;
        this.obj = target;
        this.state2 = valueA;
        this.valueB = valueB;
    }

    @Override
    public final void run() {
        switch (this.state) {
            case 0:
                ((MainActivity) this.obj).spring.setProgress((float) this.state2 / this.valueB);
                return;
            case 1:
                SurfaceTextureHelper.e((SurfaceTextureHelper) this.obj, this.state2, this.valueB);
                return;
            default:
                SurfaceViewRenderer.a((SurfaceViewRenderer) this.obj, this.state2, this.valueB);
                return;
        }
    }
}
