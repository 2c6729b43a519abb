/*
 * Stand-in for the WebRTC Android library (org.webrtc, served only with a native library that
 * cannot load off Android):  the shared EGL context (no GL here: a plain token).
 */
package org.webrtc;

public interface EglBase {
    interface Context {
        long getNativeEglContext();
    }

    Context getEglBaseContext();

    void release();

    static EglBase create() {
        Context context = () -> 0L;
        return new EglBase() {
            @Override
            public Context getEglBaseContext() {
                return context;
            }

            @Override
            public void release() {
            }
        };
    }
}
