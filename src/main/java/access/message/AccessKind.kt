package access.message

/**
 * A kind of special access the phone itself grants through a system screen or prompt (screen
 * sharing consent, camera, notification listener, do-not-disturb, all-files, accessibility
 * service, telephony, Bluetooth). DisclosureUi maps each to the disclosure shown before asking.
 */
enum class AccessKind {
    ScreenSharing,
    Camera,
    NotificationListener,
    DoNotDisturb,
    AllFileAccess,
    AccessibilityService,
    Telephony,
    Bluetooth,
}
