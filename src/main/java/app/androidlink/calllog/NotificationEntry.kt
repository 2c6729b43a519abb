package app.androidlink.calllog

/**
 * A notification together with an optional timestamp and two flags.
 */
class NotificationEntry(
    val notification: InputConnectionSession,
    val timestamp: Long?,
    val isSilent: Boolean,
    val isOngoing: Boolean
)
