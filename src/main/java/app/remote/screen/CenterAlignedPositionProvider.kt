package app.remote.screen

import e3.k_2
import e3.m_2
import i3.w_2

class CenterAlignedPositionProvider : w_2 {
    override fun a(
        anchorBounds: k_2,
        windowSize: Long,
        layoutDirection: m_2,
        popupSize: Long
    ): Long {
        // Packed Longs keep x in the high 32 bits. Popup width 200 under an anchor value of 500
        // gives x = 500 − 100 = 400.
        val anchorCenterX = (anchorBounds.a() shr 32).toInt()
        // The max is floored at 0, so a popup wider than the window pins x to 0 instead of making
        // coerceIn throw.
        val x = (anchorCenterX - (popupSize shr 32).toInt() / 2).coerceIn(
            minimumValue = 0,
            maximumValue = ((windowSize shr 32) - (popupSize shr 32)).toInt().coerceAtLeast(0)
        )
        // Placed above the anchor, never past the top edge
        val y = anchorBounds.b - (popupSize and 0xFFFFFFFF).toInt()
        return (x.toLong() shl 32) or (y.coerceAtLeast(0).toLong() and 0xFFFFFFFF)
    }
}
