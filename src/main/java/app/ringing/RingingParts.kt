package app.ringing

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.min
import design.ScreenInfo

/** The ringing screen's first tint, light or dark after the theme's background. */
@Composable
private fun firstTint(): RingTint {
    val palette = if (MaterialTheme.colorScheme.background.luminance() < 0.5f) RingTints.dark else RingTints.light
    return palette[defaultColorIndex]
}

/** The clock, pulse, title and modes, the pulse at most [maxHeight] and half the screen's shorter side. */
@Composable
fun RingingHeader(state: RingingUiState, screen: ScreenInfo, maxHeight: Dp) {
    RingingContent(state, firstTint(), min(maxHeight, screen.shortSide * 0.5f))
}

/** The stop button and its hint, no wider than the screen's shorter side. */
@Composable
fun RingingActions(screen: ScreenInfo, onStop: () -> Unit, modifier: Modifier) {
    StopSection(firstTint(), onStop, modifier.widthIn(max = screen.shortSide).fillMaxWidth())
}
