package access.message

/**
 * A system settings screen of the phone that the Mac can ask it to open (for a special access the
 * phone grants there); [wire] is the name sent.
 */
enum class SettingsScreen(val wire: String) {
    NotificationAccess("notification-access"),
    AllFiles("all-files"),
    Accessibility("accessibility"),
    DoNotDisturb("do-not-disturb"),
}
