package gesture

/**
 * Tracks one top-edge pull. A pull starts within [edgeHeight] of the top, must pass [touchSlop],
 * and is complete after [pullDistance] (all in pixels).
 */
class PullTracker(
    val edgeHeight: Float,
    val touchSlop: Float,
    val pullDistance: Float,
) {
    var startX = 0.0f
    var startY = 0.0f
    var progress = 0.0f
    var phase = PullPhase.Idle

    /**
     * Ends the gesture. A pull opens the pill when released past half the distance and [allowOpen]
     * (a cancel passes false). A touch still being watched is handed back with its held down, so a
     * tap at the top edge still reaches the views.
     */
    fun release(allowOpen: Boolean): PullResult {
        val result = when (phase) {
            PullPhase.Pulling -> PullResult.Released(allowOpen && progress >= 0.5f)
            PullPhase.Watching -> PullResult.Cancelled
            else -> PullResult.Ignored
        }
        phase = PullPhase.Idle
        progress = 0.0f
        return result
    }
}
