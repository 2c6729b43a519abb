package access.message

/**
 * A permission of the Mac that the phone shows and can ask the Mac to fix (MacFix carries
 * [permission]). Labels are chosen by ordinal, so the order is fixed.
 */
enum class PermissionRequest(val permission: String) {
    ScreenRecording("screen-recording"),
    Accessibility("accessibility"),
    Notifications("notifications"),
    CameraExtension("camera-extension"),
    Finder("finder"),
}
