package prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.androidlink.stats.CollectionsFlow

/**
 * The preferences of the conversations opened (ConversationQuery kind 6 writes them): the last one
 * under [valueKey], and for each one a set of the day stamps it was opened on, which LogAndCleanup
 * kind 8 trims to today's.
 */
class PreferenceStore {
    companion object {
        val valueKey = stringPreferencesKey("conversation")

        fun update(prefs: MutablePreferences, conversationId: String) {
            val key = stringSetPreferencesKey(conversationId)
            prefs[key] = prefs[key].orEmpty() + CollectionsFlow.stampFor(System.currentTimeMillis())
        }
    }
}
