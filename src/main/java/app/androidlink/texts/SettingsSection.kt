package app.androidlink.texts

/**
 * A section of the device settings screen. Icons, titles and the page drawn are chosen by ordinal
 * (TextsScreenKt, SettingsScaffoldContent), so the order is fixed: the overview sections first,
 * then the detail pages.
 */
enum class SettingsSection {
    Display,
    Appearance,
    Link,
    TouchInput,
    Keyboard,
    Texts,
    Stats,
    Permissions,
}
