package screen

import android.content.Context

/** A screen shown from [context]; [close] runs what closes it. */
class ScreenController(val context: Context, private val onClose: () -> Unit) {
    fun close() = onClose()
}
