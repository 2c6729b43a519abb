package app.androidlink.share.ui

/**
 * Events the share sheet reports; Dismiss comes from outside taps, Cancel from the button.
 */
sealed interface ShareEvent {
    data object Dismiss : ShareEvent
    data object Cancel : ShareEvent
    /** The peer with this fingerprint was picked as the target. */
    data class Pick(val fingerprint: String) : ShareEvent
}
