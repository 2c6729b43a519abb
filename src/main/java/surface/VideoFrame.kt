package surface

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The frame of the Mac's picture: slightly rounded corners that clip it (a zoomed picture too), black behind. */
fun Modifier.videoFrame(): Modifier = clip(RoundedCornerShape(8.dp)).background(Color.Black)
