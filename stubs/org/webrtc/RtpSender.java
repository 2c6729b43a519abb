/*
 * Stand-in for the WebRTC Android library (org.webrtc, served only with a native library that
 * cannot load off Android):  the sending half of a transceiver; it holds the track it sends.
 */
package org.webrtc;

public class RtpSender {
    private final String id;
    private volatile MediaStreamTrack track;

    RtpSender(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public MediaStreamTrack track() {
        return track;
    }

    public boolean setTrack(MediaStreamTrack track, boolean takeOwnership) {
        this.track = track;
        return true;
    }
}
