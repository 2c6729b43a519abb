/*
 * Stand-in for the WebRTC Android library (org.webrtc, served only with a native library that
 * cannot load off Android):  where a capturer hands its frames.
 */
package org.webrtc;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);
}
