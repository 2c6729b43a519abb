package app.androidlink.mac

/**
 * Which keyboard types on the Mac while its screen is shown: the phone's own (Android) or the
 * on-screen Mac keyboard. [key] is the stored name (link setting `remoteKeyboard`).
 */
enum class KeyboardChoice(val key: String) {
    Android("android"),
    Mac("mac");

    companion object {
        /** The choice stored under [key], or null for an unknown name. */
        fun byWireOrNull(key: String?): KeyboardChoice? = entries.firstOrNull { it.key == key }
    }
}
