package pointer

import inputbridge.ScreenMetrics

/**
 * The cursor a Mac drives on the phone while it holds the pointer. [cursor] is null while no Mac
 * does; a resize keeps its relative position (HomeActionFunction action 2) and [redraw] shows it.
 */
class PointerSession(val screen: ScreenMetrics) {
    var cursor: PointerCursor? = null

    /** Called when the pointer status changes (a Mac takes or gives back the cursor). */
    var onStatus: (() -> Unit)? = null

    /** Starts a cursor at the screen's middle. */
    fun start() {
        val created = PointerCursor(screen.width().coerceAtLeast(1), screen.height().coerceAtLeast(1))
        created.x = created.spanX() / 2
        created.y = created.spanY() / 2
        cursor = created
        redraw()
    }

    fun stop() {
        cursor = null
    }

    /** Places the cursor overlay where [cursor] is. */
    fun redraw() {
        val current = cursor ?: return
        screen.moveTo(current.x, current.y)
    }

    fun statusChanged() {
        onStatus?.invoke()
    }
}
