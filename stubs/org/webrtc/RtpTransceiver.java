/*
 * Stand-in for the WebRTC Android library (org.webrtc, served only with a native library that
 * cannot load off Android):  one media section: a sender, a receiver and a direction.
 */
package org.webrtc;

/**
 * Each transceiver builds its own sender and its own receiver with a fresh remote track, with ids
 * formed from mid plus -send or -recv, where the real library gets them from native code.
 */
public class RtpTransceiver {
    public enum RtpTransceiverDirection {
        SEND_RECV, SEND_ONLY, RECV_ONLY, INACTIVE, STOPPED
    }

    public static final class RtpTransceiverInit {
        private final RtpTransceiverDirection direction;

        public RtpTransceiverInit() {
            this(RtpTransceiverDirection.SEND_RECV);
        }

        public RtpTransceiverInit(RtpTransceiverDirection direction) {
            this.direction = direction;
        }

        public RtpTransceiverDirection getDirection() {
            return direction;
        }
    }

    private final MediaStreamTrack.MediaType mediaType;
    private final RtpSender sender;
    private final RtpReceiver receiver;
    private volatile RtpTransceiverDirection direction;

    RtpTransceiver(MediaStreamTrack.MediaType mediaType, String mid, RtpTransceiverDirection direction) {
        this.mediaType = mediaType;
        this.direction = direction;
        this.sender = new RtpSender(mid + "-send");
        MediaStreamTrack remote = mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO
                ? new VideoTrack(mid + "-recv") : new AudioTrack(mid + "-recv");
        this.receiver = new RtpReceiver(mid + "-recv", remote);
    }

    public MediaStreamTrack.MediaType getMediaType() {
        return mediaType;
    }

    public RtpSender getSender() {
        return sender;
    }

    public RtpReceiver getReceiver() {
        return receiver;
    }

    public RtpTransceiverDirection getDirection() {
        return direction;
    }

    public void setDirection(RtpTransceiverDirection direction) {
        this.direction = direction;
    }
}
