/*
 * Stand-in for the WebRTC Android library (org.webrtc, served only with a native library that
 * cannot load off Android):  an audio source.
 */
package org.webrtc;

public class AudioSource extends MediaSource {
}
