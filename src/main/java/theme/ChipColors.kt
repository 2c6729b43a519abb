package theme

import androidx.compose.ui.graphics.Color

/** A chip's fill and text colours. */
data class ChipColors(val container: Color, val content: Color)
