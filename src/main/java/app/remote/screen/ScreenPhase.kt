package app.remote.screen

/** What the remote screen shows: loading, the PIN pad, the Mac's screen, or why it stopped. */
sealed interface ScreenPhase

/** Waiting for the Mac's displays or for its stream to start. */
object LoadingPhase : ScreenPhase {
    override fun toString(): String = "Loading"
}
