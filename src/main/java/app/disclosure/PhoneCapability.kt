package app.disclosure

/**
 * A permission or system setting of the phone listed in the permissions overview. The overview
 * picks each entry's labels and icon by ordinal, so the order is fixed.
 */
enum class PhoneCapability {
    NotificationAccess,
    Camera,
    ScreenSharing,
    AllFiles,
    Accessibility,
    Phone,
    Texts,
    Battery,
    Notifications,
    FullScreenIntent,
    Overlay,
}
