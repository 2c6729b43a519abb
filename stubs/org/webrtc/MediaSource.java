/*
 * Stand-in for the WebRTC Android library (org.webrtc, served only with a native library that
 * cannot load off Android):  a media source.
 */
package org.webrtc;

public class MediaSource {
    public void dispose() {
    }
}
