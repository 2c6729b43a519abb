package app.androidlink.gesture

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import app.androidlink.input.adapters.AndroidLinkAccessibilityService

/** A white pointer outlined in black — the on-screen cursor. */
internal class CursorView(context: AndroidLinkAccessibilityService) : View(context) {
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
    }
    private val path = Path()

    /**
     * The path is rebuilt only on size changes and scales with the width alone: w = 48 gives u = 2
     * and a 3 px outline.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val u = w / 24f
        outlinePaint.strokeWidth = 1.5f * u
        path.reset()
        // Tip at the top-left, arrow body down-right, short tail. Points in a 24-unit grid.
        path.moveTo(1.5f * u, 1.5f * u)  // tip
        path.lineTo(1.5f * u, 18f * u)  // left down
        path.lineTo(6f * u, 14f * u)  // notch in
        path.lineTo(9f * u, 21f * u)  // tail outer
        path.lineTo(12f * u, 19.8f * u)  // tail inner bottom
        path.lineTo(9.2f * u, 13.2f * u)  // tail inner top
        path.lineTo(15f * u, 13.2f * u)  // right out
        path.close()
    }

    override fun onDraw(canvas: Canvas) {
        // The fill goes first so the outline stays visible on top of it.
        canvas.drawPath(path, fillPaint)
        canvas.drawPath(path, outlinePaint)
    }
}
