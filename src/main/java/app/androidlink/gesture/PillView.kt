/*
 * Draws the navigation pill: a fully rounded dark background with a one-dp outline, then one icon
 * for each NavButton. Each icon is centred on that key's bounds, shifted into the view's own
 * coordinates, with a translucent circle behind the selected button. UP is a left-pointing
 * triangle, OK a circle and DOWN a rounded square, all stroked within a 15 dp box.
 */
package app.androidlink.gesture

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import app.androidlink.input.adapters.AndroidLinkAccessibilityService
import app.input.KeyLayout
import app.input.NavButton

/**
 * Draws the navigation [KeyLayout] as a pill: a rounded background with one icon per [NavButton],
 * the currently-selected one [selected] highlighted.
 */
internal class PillView(context: AndroidLinkAccessibilityService) : View(context) {
    /**
     * Both are set by the caller before invalidate; while state is null, onDraw draws nothing.
     */
    var state: KeyLayout? = null
    var selected: NavButton? = null

    /**
     * Scratch rect, reused first for the pill outline and then for each DOWN icon's box, and reset
     * at the start of every draw.
     */
    private val bounds = RectF()
    private val arrowPath = Path()
    private val density = context.resources.displayMetrics.density
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF272A2F.toInt()
    }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF42474E.toInt()
        style = Paint.Style.STROKE
        // One dp wide; half of it insets the pill so the stroke is not clipped at the view edge.
        strokeWidth = density
    }
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // The icon colour at low alpha, so the highlight is a faint wash.
        color = 0x29E1E2E8
    }
    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFE1E2E8.toInt()
        style = Paint.Style.STROKE
        strokeWidth = 2f * density
        strokeJoin = Paint.Join.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        val layout = state ?: return
        val inset = strokePaint.strokeWidth / 2f
        // Example: at density 2 the inset is 1, so a 200×60 view gets a rect from 1 to 199 by 1 to
        // 59 and a radius of 29, which gives fully round ends.
        bounds.set(inset, inset, (width - inset), (height - inset))
        val radius = bounds.height() / 2f
        canvas.drawRoundRect(bounds, radius, radius, backgroundPaint)
        canvas.drawRoundRect(bounds, radius, radius, strokePaint)
        for (button in NavButton.entries) {
            val box = layout.keyBounds(button)
            // Subtracting layout.bounds' top-left moves the key centre from layout coordinates
            // into this view's local coordinates.
            val cx = ((box.left + box.right) / 2f) - layout.bounds.left
            val cy = ((box.top + box.bottom) / 2f) - layout.bounds.top
            val isSelected = button == selected
            if (isSelected) canvas.drawCircle(cx, cy, (box.right - box.left) / 2f, highlightPaint)
            // Half the 15 dp icon size: 15 px at density 2.
            val size = 15f * density / 2f
            when (button) {
                NavButton.UP -> {
                    arrowPath.reset()
                    // Triangle tip at the left; its vertical edge sits 0.8 of the half-size right
                    // of centre.
                    arrowPath.moveTo(cx - size, cy)
                    arrowPath.lineTo((cx + (size * 0.8f)), (cy - size))
                    arrowPath.lineTo((cx + (size * 0.8f)), (cy + size))
                    arrowPath.close()
                    canvas.drawPath(arrowPath, iconPaint)
                }

                NavButton.OK -> {
                    canvas.drawCircle(cx, cy, size, iconPaint)
                }

                NavButton.DOWN -> {
                    // A square 1.7 times the half-size wide, with corners rounded by 0.3 of the
                    // half-size.
                    val s = size * 0.85f
                    bounds.set(cx - s, cy - s, cx + s, cy + s)
                    canvas.drawRoundRect(bounds, size * 0.3f, size * 0.3f, iconPaint)
                }
            }
        }
    }
}
