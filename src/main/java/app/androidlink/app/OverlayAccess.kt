package app.androidlink.app

import android.content.Context
import android.provider.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The special accesses reread on every resume: drawing over other apps, full-screen intents, and
 * (through [checker]) whether the pointer's accessibility service is on.
 */
class OverlayAccess(val context: Context, scope: CoroutineScope) {
    val canDrawOverlays = MutableStateFlow(Settings.canDrawOverlays(context))
    val canUseFullScreenIntent = MutableStateFlow(true)
    val checker = Checker(context, scope)

    class Checker(val context: Context, val scope: CoroutineScope) {
        val accessibilityOn = MutableStateFlow(false)

        suspend fun refresh() {
            val enabled = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ) ?: ""
            accessibilityOn.value = enabled.split(':').any {
                it.startsWith(context.packageName + "/")
            }
        }
    }
}
