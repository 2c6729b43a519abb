package peer

import org.webrtc.VideoFrame
import org.webrtc.VideoSink

/**
 * A [VideoSink] that forwards every frame to the sink currently set in
 * [current], if any, so the receiver can change without touching the track
 * this sink is attached to. [current] is @Volatile because frames arrive on
 * another thread than the one that sets it.
 */
class ForwardingVideoSink : VideoSink {
    @Volatile
    var current: VideoSink? = null

    /** The sink frames go to; null drops them. */
    var target: VideoSink?
        get() = current
        set(value) { current = value }

    override fun onFrame(frame: VideoFrame) {
        // current is read once per frame, so clearing it concurrently drops frames instead of
        // throwing.
        current?.onFrame(frame)
    }
}
