/*
 * Forwards a key's label drawing to drawKeyLabel, passing the caps-lock flag, the box's maximum
 * width and a height bound.
 */
package app.remote.screen

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.androidlink.remote.ui.drawKeyLabel
import app.androidlink.mac.PlacedKey
import keyboardui.KeyMetrics

@Composable
internal fun BoxWithConstraintsScope.BoxWithConstraintsContent(
    zoomState: PlacedKey,
    landscape: Boolean,
    uiState: MacKeyboardUiState,
    content: KeyMetrics,
    padding: Dp,
) {
    val macLayout = uiState.capsLock
    val h = maxWidth
    // Keys shorter than one unit use the box's maxHeight; a height of 1.0 or more uses padding
    // instead.
    val maxH = if (zoomState.height < 1.0f) maxHeight else padding
    drawKeyLabel(zoomState, landscape, macLayout, content, h, maxH)
}
