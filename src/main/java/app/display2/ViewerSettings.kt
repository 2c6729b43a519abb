package app.display2

/** How the Mac's screen is shown on the phone (the `settings` prefs, SettingsStore mode 1). */
data class ViewerSettings(
    val keepScreenOn: Boolean = true,
    val showOverLockScreen: Boolean = true,
    val wallpaperColors: Boolean = false,
    /** Whether the swipe hint was seen once. */
    val swipeHintSeen: Boolean = false,
    val orientation: LazySerializers = LazySerializers.Auto,
) {
    companion object {
        /**
         * The Java callers' form of [copy]: a set bit n of [mask] keeps field n of [settings]
         * (in declaration order), a clear bit takes the given value.
         */
        @JvmStatic
        fun `copy$default`(
            settings: ViewerSettings,
            keepScreenOn: Boolean,
            showOverLockScreen: Boolean,
            wallpaperColors: Boolean,
            swipeHintSeen: Boolean,
            orientation: LazySerializers?,
            mask: Int,
        ): ViewerSettings = ViewerSettings(
            if (mask and 1 != 0) settings.keepScreenOn else keepScreenOn,
            if (mask and 2 != 0) settings.showOverLockScreen else showOverLockScreen,
            if (mask and 4 != 0) settings.wallpaperColors else wallpaperColors,
            if (mask and 8 != 0) settings.swipeHintSeen else swipeHintSeen,
            if (mask and 16 != 0 || orientation == null) settings.orientation else orientation,
        )
    }
}
