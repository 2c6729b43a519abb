package app.ringing

import androidx.compose.ui.graphics.Color
import app.ui.theme.RingColors
import app.ui.theme.RingFrame

/** One step of the ringing screen's colour cycle: its [background] and the [content] drawn on it. */
data class RingTint(val background: Color, val content: Color)

/** The theme's ring frames (packed colours) as tints, for light and dark screens. */
object RingTints {
    val light: List<RingTint> by lazy { tints(RingColors.lightGradient) }
    val dark: List<RingTint> by lazy { tints(RingColors.darkGradient) }

    private fun tints(frames: List<*>): List<RingTint> =
        frames.map { it as RingFrame }.map { RingTint(Color(it.background.toULong()), Color(it.content.toULong())) }
}
