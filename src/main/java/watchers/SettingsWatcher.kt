package watchers

/** Told when a watched system setting changes (HomeActionFunction action 10). */
fun interface SettingsWatcher {
    fun changed()
}
