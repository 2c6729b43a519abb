package graphics

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import cursor.RemoteCursor

/** A pointer arrow (tip at the top left) drawn in [color]: the Mac's cursor ([RemoteCursor]) at 12 by 18 dp. */
@Composable
fun CursorArrow(color: Color, modifier: Modifier) {
    RemoteCursor(color, modifier, color, DpSize(12.dp, 18.dp))
}
