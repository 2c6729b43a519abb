package bounds

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.events.KeyboardSizing

/** The narrowest the floating keyboard may be in an area [areaWidth] wide (KeyboardSizing's rule). */
fun minFloatingWidth(areaWidth: Dp): Dp = KeyboardSizing.minWidth(areaWidth.value).dp

/** The lowest the floating keyboard may be in an area [areaHeight] high (KeyboardSizing's rule). */
fun minFloatingHeight(areaHeight: Dp): Dp = KeyboardSizing.minHeight(areaHeight.value).dp
