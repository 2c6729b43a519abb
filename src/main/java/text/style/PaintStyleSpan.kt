/*
 * Applies a PaintStyle to the TextPaint used for spanned text. A fill style only switches the
 * paint to FILL. A stroke style switches it to STROKE and copies the width, miter, join, cap and
 * path effect. Through UpdateAppearance the span is marked as changing appearance, not layout.
 */
package text.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import drawing.FillStyle
import drawing.PaintStyle
import drawing.StrokeStyle

class PaintStyleSpan(val style: PaintStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        // With a null paint there is nothing to update, so the span does nothing.
        if (paint == null) return
        when (style) {
            FillStyle -> paint.style = Paint.Style.FILL
            is StrokeStyle -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = style.strokeWidth
                paint.strokeMiter = style.miter
                // join and cap are stored as integer codes; unknown codes fall back to the default
                paint.strokeJoin = when (style.join) {
                    0 -> Paint.Join.MITER
                    1 -> Paint.Join.ROUND
                    2 -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                paint.strokeCap = when (style.cap) {
                    0 -> Paint.Cap.BUTT
                    1 -> Paint.Cap.ROUND
                    2 -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // A null pathEffect clears any effect already set on this paint.
                paint.pathEffect = style.pathEffect?.effect
            }
        }
    }
}
