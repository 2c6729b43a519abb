/*
 * Stand-in for the WebRTC Android library (org.webrtc, served only with a native library that
 * cannot load off Android):  the audio device module (no audio device here).
 */
package org.webrtc.audio;

public interface AudioDeviceModule {
    void release();
}
