package app.remote.screen

import e3.k_2
import e3.m_2
import i3.w_2

class OffsetPositionProvider(val offsetY: Int) : w_2 {
    override fun a(
        anchorBounds: k_2, windowSize: Long, layoutDirection: m_2, popupSize: Long
    ): Long {
        // Same x rule as the centred provider, clamped to 0..(window width − popup width).
        val anchorCenterX = (anchorBounds.a() shr 32).toInt()
        val x = (anchorCenterX - (popupSize shr 32).toInt() / 2).coerceIn(
            minimumValue = 0,
            maximumValue = ((windowSize shr 32) - (popupSize shr 32)).toInt().coerceAtLeast(0)
        )
        // Below the anchor by offsetY, kept inside the window height
        val y = (anchorBounds.d + offsetY).coerceAtMost(((windowSize and 0xFFFFFFFF).toInt() - (popupSize and 0xFFFFFFFF).toInt()).coerceAtLeast(0))
        // The mask keeps a negative y, possible with a negative offsetY, out of the high x bits.
        return (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFF)
    }
}
