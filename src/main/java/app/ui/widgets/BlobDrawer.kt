/*
 * Draws a seven-lobed blob, built as a closed polygon around the centre of the draw area, filled
 * with one colour and scaled about that centre. The object is itself the draw function: calling it
 * with a DrawScope reads both State values at that moment. When isActive is false, progressState
 * sets how deep the lobes are, and sizeState always sets the scale factor.
 */
package app.ui.widgets

import androidx.compose.runtime.State as n2_2

class BlobDrawer(
    @JvmField val isActive: Boolean,
    progressState: n2_2<Float>,
    sizeState: n2_2<Float>,
    @JvmField val color: Long
) : (Any?) -> Any? {

    @JvmField
    val progressState: n2_2<Float> = progressState

    @JvmField
    val sizeState: n2_2<Float> = sizeState

    override fun invoke(scope: Any?): Any? {
        val color = this.color
        val drawScope = scope as androidx.compose.ui.graphics.drawscope.DrawScope
        // baseSize is half the shorter side, so the outermost lobe tips (radius equal to baseSize)
        // reach the nearer edges before any scaling. For example, a 200x120 area gives a baseSize
        // of 60.
        val baseSize = drawScope.size.minDimension / 2f
        val centerX = drawScope.size.width / 2f
        val centerY = drawScope.size.height / 2f
        // x and y packed into one Long, high bits x
        val center = (centerX.toRawBits().toLong() shl 32) or (centerY.toRawBits().toLong() and 0xffffffffL)
        var pulse = 0.08f
        if (!isActive) {
            // Only an inactive blob lets progress deepen the lobes. Progress 0.5 gives pulse 0.08
            // + 0.07 = 0.15, so the radius swings between 0.85 and 1.0 of baseSize. While active,
            // the depth stays at 0.08.
            pulse = 0.08f + (progressState.value as Number).toFloat() * 0.14f
        }
        val steps = 140
        val path = androidx.compose.ui.graphics.Path()
        // The range is inclusive, so 141 points are produced. The last one, at angle 2π, lands on
        // the first, and close() then seals the shape.
        for (i in 0..steps) {
            val angle = i * 6.283185307179586 / steps
            // seven lobes; pulse sets how far they reach beyond the inner circle
            val radius = ((Math.cos(7 * angle) * 0.5 + 0.5) * pulse + (1 - pulse)).toFloat() * baseSize
            val x = Math.cos(angle).toFloat() * radius + Float.fromBits((center shr 32).toInt())
            val y = radius * Math.sin(angle).toFloat() + Float.fromBits((center and 0xffffffffL).toInt())
            val point = (y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32)
            if (i == 0) {
                path.moveTo(Float.fromBits((point shr 32).toInt()), Float.fromBits((point and 0xffffffffL).toInt()))
            } else {
                path.lineTo(Float.fromBits((point shr 32).toInt()), Float.fromBits((point and 0xffffffffL).toInt()))
            }
        }
        path.close()
        val scale = (sizeState.value as Number).toFloat()
        val drawContext = drawScope.drawContext
        val previousSize = drawContext.size
        // The scale is applied between save and restore, with restore in a finally block, so it
        // does not carry over to later drawing even if drawPath throws. The saved drawContext size
        // is put back as well.
        drawContext.canvas.save()
        try {
            drawContext.transform.scale(scale, scale, androidx.compose.ui.geometry.Offset(centerX, centerY))
            drawScope.drawPath(path, androidx.compose.ui.graphics.Color(color.toULong()))
        } finally {
            drawContext.canvas.restore(); drawContext.size = previousSize
        }
        return Unit
    }
}
