package pointer

import android.accessibilityservice.AccessibilityService
import android.os.SystemClock
import android.view.ViewConfiguration
import app.androidlink.gesture.OverlayController
import app.androidlink.input.adapters.AndroidLinkKeyboard
import app.androidlink.input.domain.InputEventCodec
import app.input.Crossing
import app.input.KeyLayout
import app.input.MouseButton
import app.input.NavButton
import app.input.Point2
import app.input.PointerState
import app.input.Viewport
import inputbridge.ScreenMetrics
import kotlin.math.hypot
import pointerprotocol.Edge
import pointerprotocol.PointerMessage
import pointerprotocol.PointerMessageSerializer

/**
 * The INPUT lines (InputEventCodec's format) of the Mac that holds the phone's cursor ([host]), on
 * the main thread. `M dx dy` moves the cursor by the Mac's points times the phone's [density]; the
 * navigation pill shows while a Mac holds the cursor, its key under the cursor lit. A primary press
 * and release taps where it was pressed (a long press when held past the system's long-press time),
 * or swipes to where it was let go when it moved; on a pill key it is that key: back, home, recents.
 * A secondary click is a long press, `S dx dy` a swipe of that length from the cursor, `K d code meta
 * [text]` goes into the focused field through the app's keyboard. Pushed past the edge it came in at,
 * the cursor goes back to the Mac there (`pointer.leave`).
 */
class MacInput(val host: PointerHost, val overlays: OverlayController, val density: Float) {
    private var press: PointerState? = null
    private var pressedAt = 0L
    /** The crossing the press began in: a press the Mac took the cursor back during ends with it. */
    private var pressedIn: Viewport? = null

    fun onBytes(peer: String, data: ByteArray) {
        data.decodeToString().lines().filter { it.isNotEmpty() }.forEach { line ->
            // Only the Mac that holds the cursor drives the phone.
            if (peer == host.currentNodeId()) onLine(peer, line.split(' ', limit = 5))
        }
    }

    private fun onLine(peer: String, args: List<String>) {
        val viewport = host.incomingViewport ?: return
        val service = ScreenMetrics.service() ?: return
        val toucher = service.toucher
        if (pressedIn !== viewport) press = null
        when (args[0]) {
            "M" -> {
                val (dx, dy) = InputEventCodec.parsePair(args) ?: return
                val x = viewport.x + dx * density
                val y = viewport.y + dy * density
                val out = when (viewport.edge) {
                    Edge.Left -> x < 0f
                    Edge.Right -> x > viewport.lastColumn()
                    Edge.Top -> y < 0f
                    Edge.Bottom -> y > viewport.lastRow()
                    null -> false
                }
                if (out && press == null) {
                    val edge = viewport.edge!!
                    val at = if (edge == Edge.Left || edge == Edge.Right) y / viewport.lastRow().coerceAtLeast(1f) else x / viewport.lastColumn().coerceAtLeast(1f)
                    host.resetIncomingViewport()
                    host.channel.sendMessage(peer, PointerMessageSerializer, PointerMessage.Leave(Crossing(edge, at.coerceIn(0f, 1f).toDouble())))
                    return
                }
                viewport.x = x.coerceIn(0f, viewport.lastColumn())
                viewport.y = y.coerceIn(0f, viewport.lastRow())
                press?.points?.add(Point2(viewport.x, viewport.y))
                hover()
            }
            "D" -> if (InputEventCodec.parseMouseButton(args) == MouseButton.Primary) {
                press = PointerState(Point2(viewport.x, viewport.y), true)
                pressedIn = viewport
                pressedAt = SystemClock.uptimeMillis()
            }
            "U" -> when (InputEventCodec.parseMouseButton(args)) {
                MouseButton.Secondary -> toucher.longPress(viewport.x, viewport.y)
                MouseButton.Primary -> {
                    val state = press ?: return
                    press = null
                    val from = state.origin
                    val to = state.points.lastOrNull() as Point2? ?: from
                    val held = SystemClock.uptimeMillis() - pressedAt
                    val key = pill(viewport).keyAt(from.x, from.y)
                    when {
                        key != null && key == pill(viewport).keyAt(to.x, to.y) -> service.performGlobalAction(when (key) {
                            NavButton.UP -> AccessibilityService.GLOBAL_ACTION_BACK
                            NavButton.OK -> AccessibilityService.GLOBAL_ACTION_HOME
                            NavButton.DOWN -> AccessibilityService.GLOBAL_ACTION_RECENTS
                        })
                        // Within the touch slop it stays a tap.
                        hypot(to.x - from.x, to.y - from.y) > ViewConfiguration.get(service).scaledTouchSlop -> toucher.swipe(from.x, from.y, to.x, to.y, held)
                        held >= ViewConfiguration.getLongPressTimeout() -> toucher.longPress(from.x, from.y)
                        else -> toucher.tap(from.x, from.y)
                    }
                }
                null -> Unit
            }
            "S" -> {
                val (dx, dy) = InputEventCodec.parsePair(args) ?: return
                toucher.swipe(viewport.x, viewport.y, viewport.x + dx * density, viewport.y + dy * density, SCROLL_MS)
            }
            "K" -> if (args.size >= 4 && args[1] == "d") {
                val keyboard = AndroidLinkKeyboard.running.value ?: return
                val text = args.getOrNull(4)
                if (text != null) keyboard.type(text.replace("%0A", "\n").replace("%0D", "\r").replace("%25", "%"))
                else keyboard.key(args[2].toIntOrNull() ?: return, args[3].toIntOrNull() ?: 0)
            }
        }
    }

    /** Shows the cursor where the incoming viewport has it, and the pill with the key under it lit. */
    fun hover() {
        val viewport = host.incomingViewport ?: return
        host.refreshHover()
        overlays.updatePill(pill(viewport), pill(viewport).keyAt(viewport.x, viewport.y))
    }

    private fun pill(viewport: Viewport) = KeyLayout(density, viewport.columns, viewport.rows)

    companion object {
        /** A scroll's swipe length in ms. */
        const val SCROLL_MS = 200L
    }
}
