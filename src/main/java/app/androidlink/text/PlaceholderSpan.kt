/*
 * Replacement span that reserves room for a placeholder and draws nothing. getSize takes font
 * metrics from the paint, writes them to the line's metrics so the line is at least the
 * placeholder height, and returns the width. height can only be read after getSize has run.
 */
package app.androidlink.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import preconditions.Preconditions
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * [ReplacementSpan] that reserves a width and height for a placeholder in the text; it draws nothing itself.
 */
class PlaceholderSpan : ReplacementSpan() {
    lateinit var fontMetrics: Paint.FontMetricsInt
        private set
    private var width: Int = 0
    /**
     * Reading this before the first getSize call throws IllegalStateException.
     */
    var height: Int = 0
        get() {
            if (!laidOut) {
                Preconditions.throwIllegalState("PlaceholderSpan is not laid out yet.")
            }
            return field
        }
        private set
    private var laidOut: Boolean = false

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        laidOut = true

        val currentTextSize = paint.textSize
        fontMetrics = paint.getFontMetricsInt()
        // Rejects metrics whose descent is not below the ascent, i.e. no positive line height.
        if (fontMetrics.descent <= fontMetrics.ascent) {
            Preconditions.throwIllegalArgument("Invalid fontMetrics: line height can not be negative.")
        }

        width = ceil(0f).toInt()
        height = ceil(0f).toInt()

        if (fm != null) {
            fm.ascent = fontMetrics.ascent
            fm.descent = fontMetrics.descent
            fm.leading = fontMetrics.leading

            // Raises the line so it can hold the placeholder. Example: with height 10 and ascent
            // −8, the ascent becomes −10.
            if (fm.ascent > -height) {
                fm.ascent = -height
            }

            // top and bottom are widened so they still enclose the possibly enlarged ascent and
            // descent.
            fm.top = min(fontMetrics.top, fm.ascent)
            fm.bottom = max(fontMetrics.bottom, fm.descent)
        }

        if (!laidOut) {
            Preconditions.throwIllegalState("PlaceholderSpan is not laid out yet.")
        }

        return width
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?,
        start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // No-op
    }
}
