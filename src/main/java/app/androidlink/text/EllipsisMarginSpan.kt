/*
 * Leading-margin span that takes up no margin width. When drawing the last line of a layout that
 * has been ellipsized, it moves the canvas to the right by the ellipsis padding, so the visible
 * text sits where the ellipsis leaves room for it.
 */
package app.androidlink.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import util.ellipsisEndPadding
import util.ellipsisStartPadding

/**
 * [LeadingMarginSpan] that shifts the last line by the padding left by its ellipsis.
 */
class EllipsisMarginSpan : LeadingMarginSpan {
    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }

    override fun drawLeadingMargin(
            c: Canvas?,
            p: Paint?,
            x: Int,
            dir: Int,
            top: Int,
            baseline: Int,
            bottom: Int,
            text: CharSequence,
            start: Int,
            end: Int,
            first: Boolean,
            layout: Layout?
    ) {
        // Without a paint or a layout no padding can be measured, so nothing is drawn.
        if (p == null || layout == null) {
            return
        }

        // The line is found from the span's start offset.
        val currentLine = layout.getLineForOffset(start)
        if (currentLine != layout.lineCount - 1) {
            // Only the last line is adjusted.
            return
        }

        // Lines that are not ellipsized keep their normal position.
        if (layout.getEllipsisCount(currentLine) > 0) {
            val dx = layout.ellipsisStartPadding(currentLine, p) +
                    layout.ellipsisEndPadding(currentLine, p)
            // A zero shift skips the translate call.
            if (dx == 0f) {
                return
            }
            c!!.translate(dx, 0f)
        }
    }
}
