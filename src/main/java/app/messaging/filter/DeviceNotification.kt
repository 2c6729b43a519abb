package app.messaging.filter

/**
 * An item together with its ongoing and group-summary flags.
 */
data class DeviceNotification(
    val item: NotificationItem,
    val ongoing: Boolean,
    val groupSummary: Boolean,
    /** Why it stays off the Mac (NotificationFilter.skipReason: "call", "sms"), null to send it. */
    val skipReason: String? = null,
)
