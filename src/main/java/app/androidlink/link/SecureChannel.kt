package app.androidlink.link

import app.db.ChannelFrame
import app.androidlink.link.ReplayWindow as SyncListener
import crypto.Crypto as ServiceHolder

/**
 * The four 256-entry arrays are allocated once with the channel. `nextSeq` starts at 0.
 */
public class SecureChannel(
    public val crypto: ServiceHolder,
    public val sendKey: ByteArray,
    public val receiveKey: ByteArray,
) {
    public var nextSeq: Long = 0L

    public val replayWindow: SyncListener = SyncListener()

    public val timestamps: LongArray = LongArray(256)

    public val sequenceNumbers: LongArray = LongArray(256)

    public val deadlines: LongArray = LongArray(256)

    public val slots: Array<ReceiveState?> = arrayOfNulls(256)

    public companion object {
        public val VIDEO_LABEL: ByteArray = "android-link video v1".encodeToByteArray()

        /** The label the traffic keys are split under. */
        public val label: ByteArray get() = VIDEO_LABEL

        /**
         * Moves [state] forward to [seq] and returns the frame to deliver. A sequence number
         * that is not newer yields nothing; a gap marks the state broken, and nothing is
         * delivered until a frame with [end] set arrives.
         */
        public fun collectFrames(
            state: ReceiveState,
            kind: Int,
            seq: Long,
            end: Boolean,
            iv: ByteArray,
        ): List<ChannelFrame> {
            if (seq <= state.lastSeq) {
                return emptyList()
            }
            // A gap means at least one number was skipped. For example, with lastSeq 4 and seq 6,
            // frame 5 never arrived.
            val gap = seq != state.lastSeq + 1
            // lastSeq advances even when this frame is withheld, so a later seq 7 is not itself
            // treated as a gap.
            state.lastSeq = seq
            // Drop pending entries keyed below the new sequence number.
            state.outgoing.keys.removeIf { it < seq }
            // An end frame clears the broken state and is delivered even right after a gap.
            if (end) {
                state.closed = false
            } else if (gap || state.closed) {
                state.closed = true
                return emptyList()
            }
            return listOf(ChannelFrame(kind, iv))
        }
    }
}
