package app.ui.widgets

import app.ui.theme.ThemeDimens

class ProgressArcDrawer(
    @JvmField val progress: Float,
    @JvmField val trackColor: Long,
    @JvmField val progressColor: Long
) : gg.c_2 {

    override fun invoke(scope: Any?): Any? {
        val drawScope = scope as s1.d
        val stroke = drawScope.y(ThemeDimens.progressStroke)
        // The arc is inset by half the stroke so the stroke stays inside the bounds: 100x100 with
        // stroke 8 gives a 92x92 arc at (4, 4).
        val pad = stroke / 2
        val arcWidth = Float.fromBits((drawScope.c() shr 32).toInt()) - stroke
        val arcHeight = Float.fromBits((drawScope.c() and 0xffffffffL).toInt()) - stroke
        val arcSize = (arcWidth.toRawBits().toLong() shl 32) or (arcHeight.toRawBits().toLong() and 0xffffffffL)
        val topLeft = (pad.toRawBits().toLong() shl 32) or (pad.toRawBits().toLong() and 0xffffffffL)
        val trackStyle = s1.g_2(stroke, 0.0f, 0, 0, null, 30)
        s1.d.H(drawScope, trackColor, 0.0f, 360.0f, topLeft, arcSize, 0.0f, trackStyle, 832)
        val progress = this.progress
        // Zero or negative progress draws only the track. Above 1, the sweep passes 360 degrees.
        if (progress > 0.0f) {
            val progressTopLeft = (pad.toRawBits().toLong() shl 32) or (pad.toRawBits().toLong() and 0xffffffffL)
            val progressStyle = s1.g_2(stroke, 0.0f, 1, 0, null, 26)
            // starts at twelve o'clock
            s1.d.H(drawScope, progressColor, -90.0f, 360.0f * progress, progressTopLeft, arcSize, 0.0f, progressStyle, 832)
        }
        return qf.z_2.a
    }
}
