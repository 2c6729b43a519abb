/*
 * Stand-in for the WebRTC Android library (org.webrtc, served only with a native library that
 * cannot load off Android): a renderer's frame and render listeners, and the two removals it runs
 * on its render thread (DispatchTask kinds 3 and 4): the caller waiting on the latch is released
 * first, then the listener is gone.
 */
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public class EglRenderer {
    public interface FrameListener {
        void onFrame(android.graphics.Bitmap frame);
    }

    public interface RenderListener {
        void onFirstFrameRendered();
    }

    final List<FrameListener> frameListeners = new CopyOnWriteArrayList<>();
    final List<RenderListener> renderListeners = new CopyOnWriteArrayList<>();

    public static void f(EglRenderer renderer, CountDownLatch latch, FrameListener listener) {
        latch.countDown();
        renderer.frameListeners.remove(listener);
    }

    public static void b(EglRenderer renderer, CountDownLatch latch, RenderListener listener) {
        latch.countDown();
        renderer.renderListeners.remove(listener);
    }
}
