package app.androidlink.stats.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.stats.panel.StatsPanelUiState

/** A figure's recent [history] as a line; missing points are left out. */
@Composable
fun Sparkline(history: List<Double?>, color: Color, modifier: Modifier) =
    statsSparkline(history.filterNotNull(), color, modifier)

/** The stats panel's body. */
@Composable
fun StatsContent(state: StatsPanelUiState, onEvent: (Any?) -> Unit, modifier: Modifier?) =
    statsScreen(state, onEvent, modifier ?: Modifier)
