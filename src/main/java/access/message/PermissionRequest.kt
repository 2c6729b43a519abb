package access.message

/**
 * A permission of the Mac that the phone can ask the Mac to fix (MacFix carries [permission]).
 */
enum class PermissionRequest(val permission: String) {
    ScreenRecording("screen-recording"),
    Accessibility("accessibility"),
    Notifications("notifications"),
    LocalNetwork("local-network"),
    Bluetooth("bluetooth"),
}
