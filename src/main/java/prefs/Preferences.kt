package prefs

/** The app's one settings store, under the name the navigator takes it. */
typealias Preferences = SettingsStore
