/*
 * Stand-in for the WebRTC Android library (org.webrtc, served only with a native library that
 * cannot load off Android):  the hardware-or-software video encoder factory (kept, not used).
 */
package org.webrtc;

public class DefaultVideoEncoderFactory implements VideoEncoderFactory {
    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
    }
}
