/*
 * Stand-in for the WebRTC Android library (org.webrtc, served only with a native library that
 * cannot load off Android):  a receiver of video frames.
 */
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
