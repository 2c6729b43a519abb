/*
 * Stand-in for the WebRTC Android library (org.webrtc, served only with a native library that
 * cannot load off Android):  the video decoder factory a PeerConnectionFactory is built with.
 */
package org.webrtc;

public interface VideoDecoderFactory {
}
