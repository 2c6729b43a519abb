package app.projection

import app.api.DispatchTask
import app.db.FrameType
import screencast.ScreenCapture

/**
 * R8-merged screen-capture callback, picked by [kind]: 0 is the frame sink of [target]'s encoder
 * (a [ScreenCapture]): each encoded frame goes to the Mac its share points at (DispatchTask kind 8,
 * frames on the screen channel), typed by its first NAL unit.
 */
class ConsentHandler(private val kind: Int, private val target: Any) : (ByteArray) -> Unit {
    override fun invoke(frame: ByteArray) {
        when (kind) {
            0 -> DispatchTask(target as ScreenCapture, frame, frameType(frame), 8).run()
            else -> throw IllegalArgumentException("no ConsentHandler kind $kind")
        }
    }

    /**
     * Annex B bytes: the codec's parameter sets (SPS 7, PPS 8) are [FrameType.Essential], an IDR
     * slice (5) is [FrameType.Key], anything else [FrameType.Delta].
     */
    private fun frameType(frame: ByteArray): FrameType {
        var i = 0
        while (i + 3 < frame.size) {
            if (frame[i].toInt() == 0 && frame[i + 1].toInt() == 0 && frame[i + 2].toInt() == 1) {
                return when (frame[i + 3].toInt() and 0x1f) {
                    7, 8 -> FrameType.Essential
                    5 -> FrameType.Key
                    else -> FrameType.Delta
                }
            }
            i++
        }
        return FrameType.Delta
    }
}
