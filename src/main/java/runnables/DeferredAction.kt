package runnables

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import crash.CrashReporter

/**
 * Work posted for later, of one kind: kind 6 gives the crash reporter's core ([target]) the user id
 * [value]; kind 18 tells the font callback [target] that typeface [value] is ready.
 */
class DeferredAction(val kind: Int, private val target: Any, private val value: Any?) : Runnable {
    override fun run() {
        when (kind) {
            6 -> (target as CrashReporter.Core).userId = value as String?
            else -> (target as ResourcesCompat.FontCallback).onFontRetrieved(value as Typeface)
        }
    }
}
