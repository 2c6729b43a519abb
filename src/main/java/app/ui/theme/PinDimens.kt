package app.ui.theme

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/** Sizes of the pairing code screen (RemoteScreens.kt reads them as ThemeDimens). */
object PinDimens {
    /** The badge above the title. */
    val statusIconSize = 64.dp
    /** One key of the digit pad. */
    val keySize = DpSize(72.dp, 56.dp)
    /** Extra room under the three key rows the hint keeps free. */
    val minHeightPadding = 16.dp
    /** The blinking cursor after the dots. */
    val cursorSize = DpSize(2.dp, 20.dp)
    /** One dot per typed digit. */
    val dotSize = 12.dp
}
