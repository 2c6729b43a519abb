package capture

/**
 * Where the screen-capture (MediaProjection) consent stands: nothing asked, the system dialog is to
 * be shown, the grant waits for the link service to take it, or the screen is being captured.
 */
enum class CaptureConsent {
    Idle,
    AskingUser,
    AwaitingService,
    Capturing,
}
