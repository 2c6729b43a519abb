package gesture

/** What one touch event did to a top-edge pull. */
sealed interface PullResult {
    /** Not decided yet: the event is held back. */
    data object Pending : PullResult

    /** Turned out not to be a pull: held events go on to the views. */
    data object Cancelled : PullResult

    /** Not a pull from the start. */
    data object Ignored : PullResult

    /** Pulling, [fraction] of the full pull distance (0..1). */
    data class Progress(val fraction: Float) : PullResult

    /** The finger left; [open] tells whether the pill opens. */
    data class Released(val open: Boolean) : PullResult
}
