package keyboardui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * The sizes of the key legends, taken from the key height: the main and the small text, the same
 * two as Dp (for fitting), the inset from the key's edges and the icon size.
 */
data class KeyMetrics(
    val fontSize: TextUnit,
    val smallFontSize: TextUnit,
    val labelTextSize: Dp,
    val symbolTextSize: Dp,
    val padding: Dp,
    val iconSize: Dp,
)
