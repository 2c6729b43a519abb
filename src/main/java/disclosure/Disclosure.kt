package disclosure

/**
 * The explanations shown before the app sends the user to a system permission or setting.
 * MainActivity's DISCLOSE extra carries an entry name and acts on the ordinals 3 (notifications),
 * 8 (battery exemption), 9 (full-screen intent) and 10 (overlay): keep the order.
 */
enum class Disclosure {
    Phone,
    Texts,
    AllFiles,
    Notifications,
    Camera,
    NotificationAccess,
    Bluetooth,
    DoNotDisturb,
    BatteryExemption,
    FullScreenIntent,
    Overlay,
    Accessibility,
    ScreenSharing,
    Cameras;

    companion object {
        /** The same entries under the names the permission steps use. */
        val FullScreen get() = FullScreenIntent
        val Battery get() = BatteryExemption
    }
}
