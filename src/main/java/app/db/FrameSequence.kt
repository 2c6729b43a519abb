package app.db

/** Pieces of one frame [kind], each small enough for a single frame. */
class FrameSequence(val pieces: List<ByteArray>, val kind: FrameType) {

    /**
     * A piece of exactly 0xFFFFF bytes passes; an empty list passes too.
     */
    init {
        // 0xFFFFF bytes is the most a single frame carries.
        require(!pieces.any { it.size > 0xFFFFF }) { "a piece" +
                " fits in one frame" }
    }
}
