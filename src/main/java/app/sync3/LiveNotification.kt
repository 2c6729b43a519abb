package app.sync3

/**
 * Either action id may be null, so callers must handle a missing action.
 */
data class LiveNotification(
    val notificationKey: String,
    val replyAction: Int?,
    val markReadAction: Int?,
)
