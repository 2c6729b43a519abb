package pill

/**
 * What an overlay over the main window shows: whether it is [visible], and while the top-edge pull
 * is in progress, how far it got ([progress] 0..1, null when no pull is under way).
 */
data class OverlayState(
    val visible: Boolean = false,
    val progress: Float? = null,
)
