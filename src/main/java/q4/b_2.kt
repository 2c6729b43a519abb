package q4

/** The name a first-commit file gives androidx.datastore's Preferences (read through MutablePreferences). */
typealias b_2 = androidx.datastore.preferences.core.Preferences
