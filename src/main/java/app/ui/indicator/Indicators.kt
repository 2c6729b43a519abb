package app.ui.indicator

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import app.ui.status.OfflineIndicator
import app.ui.status.StatusIndicator

/** The colour of a Mac's signal. */
@Composable
fun signalColor(): Color = MaterialTheme.colorScheme.primary

/** One solid colour per indicator: the signal's, greyed while stale or silent; grey offline. */
@Composable
fun indicatorBrush(indicator: StatusIndicator): Brush = when (indicator) {
    is StatusIndicator.Signal ->
        SolidColor(if (indicator.stale || indicator.signal == null) MaterialTheme.colorScheme.outline else indicator.color)
    OfflineIndicator -> SolidColor(MaterialTheme.colorScheme.outline)
}
