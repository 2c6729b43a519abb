package app.androidlink.gesture

import android.app.Application
import android.view.WindowManager
import app.androidlink.input.adapters.AndroidLinkAccessibilityService
import app.input.KeyLayout
import app.input.NavButton

/**
 * Positions the on-screen overlays: the navigation pill and the fake-cursor view.
 */
class OverlayController(private val application: Application) {

    /**
     * Reads the current value of FlowDefaults.emptyStateFlow, which is null while no service is
     * connected; every caller below returns early on null.
     */
    companion object {
        /** The connected [AndroidLinkAccessibilityService] that hosts the overlays, or null. */
        fun service(): AndroidLinkAccessibilityService? = FlowDefaults.emptyStateFlow.value
    }

    /** Screen width in px. */
    fun getScreenWidth(): Int =
        service()?.let { it.getSystemService(WindowManager::class.java)?.maximumWindowMetrics?.bounds?.width() }
            ?: application.resources.displayMetrics.widthPixels

    /** Screen height in px. */
    fun getScreenHeight(): Int =
        service()?.let { it.getSystemService(WindowManager::class.java)?.maximumWindowMetrics?.bounds?.height() }
            ?: application.resources.displayMetrics.heightPixels

    /**
     * Show or update the navigation pill at [pill]'s bounds, highlighting [button].
     */
    fun updatePill(pill: KeyLayout, button: NavButton?) {
        // Without a connected service there is no window to attach to, so the pill is not shown or
        // updated.
        val owner = service() ?: return
        val pillHolder = owner.nav
        val wm = pillHolder.source as WindowManager
        val bounds = pill.bounds
        val lp = pillHolder.owner as WindowManager.LayoutParams
        lp.x = bounds.left.toInt()
        lp.y = bounds.top.toInt()
        // Layout params are whole pixels, and toInt truncates, so bounds 10.0..110.7 give a width
        // of 100.
        lp.width = (bounds.right - bounds.left).toInt()
        lp.height = (bounds.bottom - bounds.top).toInt()
        val view = pillHolder.cachedValue as PillView
        view.state = pill
        view.selected = button
        view.invalidate()
        // resolved records that the pill is attached: addView on the first call, updateViewLayout
        // after that. If addView throws, resolved stays false and the next call tries to add
        // again.
        if (!pillHolder.resolved) {
            runCatching {
                wm.addView(view, lp)
            }.onSuccess {
                pillHolder.resolved = true
            }
        } else {
            wm.updateViewLayout(view, lp)
        }
    }

    /** Move the fake cursor to ([x], [y]). */
    fun moveOverlay(x: Float, y: Float) {
        val owner = service() ?: return
        val holder = owner.overlay
        if (!holder.resolved) {
            // The overlay is not attached yet; the holder takes the position itself.
            holder.moveTo(x, y)
            return
        }
        val wm = holder.source as WindowManager
        val view = holder.cachedValue as CursorView
        val lp = holder.owner as WindowManager.LayoutParams
        // Truncates toward zero, so 12.9 places the cursor at 12.
        lp.x = x.toInt()
        lp.y = y.toInt()
        wm.updateViewLayout(view, lp)
    }
}
