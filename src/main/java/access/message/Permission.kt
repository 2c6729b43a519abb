package access.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A permission one of the linked devices needs for a feature: the phone's (camera, screen capture,
 * notification access, all files, accessibility) and the Mac's (screen recording, accessibility,
 * file provider). [wireName] is the name sent in permission lists and block reasons.
 */
@Serializable
enum class Permission(val wireName: String) {
    @SerialName("camera") Camera("camera"),
    @SerialName("screen-capture") ScreenCapture("screen-capture"),
    @SerialName("notification-access") NotificationAccess("notification-access"),
    @SerialName("all-files") AllFiles("all-files"),
    @SerialName("accessibility") Accessibility("accessibility"),
    @SerialName("screen-recording") ScreenRecording("screen-recording"),
    @SerialName("mac-accessibility") MacAccessibility("mac-accessibility"),
    @SerialName("file-provider") FileProvider("file-provider"),
}
