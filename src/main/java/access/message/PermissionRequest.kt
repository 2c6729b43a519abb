package access.message

/**
 * A permission of the Mac that the phone shows and can ask the Mac to fix (MacFix carries
 * [permission], the name the Mac reports it by in `access.mac`). Labels are chosen by ordinal, so the order is fixed.
 */
enum class PermissionRequest(val permission: String) {
    ScreenRecording("screen-recording"),
    Accessibility("mac-accessibility"),
    Notifications("notifications"),
    CameraExtension("camera-extension"),
    Finder("file-provider"),
    ;

    companion object {
        /** The entry sent under [wire], or null for a name this phone does not know. */
        fun fromWire(wire: String): PermissionRequest? = entries.firstOrNull { it.permission == wire }
    }
}
