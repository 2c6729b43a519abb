package throttle

/**
 * Phase of the remote-desktop stream. InputLinkController.macOf has no else branch, so every
 * phase is one of these types.
 */
internal sealed interface State

/** No Mac is being connected to or shown. */
internal object IdleState : State {
    override fun toString(): String = "Idle"
}
