package sa

/**
 * Video stats for one direction of the link.
 */
data class VideoStats(
    val direction: VideoDirection,
    val fps: Double?,
    val mbps: Double,
    val droppedLastMinute: Long,
    val droppedRecently: Long
) {
    // The format is not tracked; it counts as null in the hash and the text form.
    override fun hashCode(): Int {
        // 961 is 31 squared: the untracked format adds 0 and one more factor of 31.
        var result = direction.hashCode() * 961
        result = (result + (fps?.hashCode() ?: 0)) * 31
        result = (mbps.hashCode() + result) * 31
        result = (droppedLastMinute.hashCode() + result) * 31
        return droppedRecently.hashCode() + result
    }

    /**
     * The format is always printed as null.
     */
    override fun toString(): String {
        return "VideoStats(direction=" + direction + ", format=null, fps=" + fps + ", mbps=" + mbps +
            ", droppedLastMinute=" + droppedLastMinute + ", droppedRecently=" + droppedRecently + ")"
    }
}
