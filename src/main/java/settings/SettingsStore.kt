package settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

/** Settings kept in a preferences DataStore; TaskCoroutine kind 14 reads them whole. */
class SettingsStore(val preferences: PreferencesFile)

/** The DataStore file named [name] in [context]'s files. */
class PreferencesFile(context: Context, name: String) {
    val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile(name) }
}
