package intents

import android.content.Context
import android.content.Intent
import android.provider.Settings

/** Intents for the system settings screens. */
object SettingsIntents {
    /** The system display settings, or null when nothing on this device opens them. */
    fun displaySettingsIntent(context: Context): Intent? =
        Intent(Settings.ACTION_DISPLAY_SETTINGS).takeIf { it.resolveActivity(context.packageManager) != null }
}
