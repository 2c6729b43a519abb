package inputbridge

import android.content.Context
import app.androidlink.gesture.FlowDefaults
import app.androidlink.input.adapters.AndroidLinkAccessibilityService

/**
 * The phone's screen as the pointer sees it: its size in pixels (columns and rows, also as width
 * and height) and the cursor overlay that [moveTo] places, which the accessibility service owns.
 */
class ScreenMetrics(val context: Context) {
    fun columns(): Int = context.resources.displayMetrics.widthPixels

    fun rows(): Int = context.resources.displayMetrics.heightPixels

    fun width(): Int = columns()

    fun height(): Int = rows()

    /** Puts the cursor overlay's top left at ([x], [y]); nothing happens without the service. */
    fun moveTo(x: Float, y: Float) {
        service()?.overlay?.moveTo(x, y)
    }

    companion object {
        /** The connected accessibility service, or null while none is connected. */
        @JvmStatic
        fun service(): AndroidLinkAccessibilityService? = FlowDefaults.emptyStateFlow.value
    }
}
