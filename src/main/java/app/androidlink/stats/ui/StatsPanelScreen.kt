/*
 * Lays out the stats screen as a full-size box, padded by the theme's screen padding, holding a
 * back button and a centred panel whose content statsScreen builds from the given state. Events
 * from that content leave through onEvent, while the back button calls onBack directly and sends
 * no StatsPanelEvent.
 */
package app.androidlink.stats.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.widgets.ButtonStyle
import components.IconTextButton
import components.Panel
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.back
import resources.ic_back
import app.stats.panel.StatsPanelUiState
import theme.LocalDimensions
import theme.LocalShapes
import theme.LocalSpacing

/**
 * Upper bound for the panel width; on screens narrower than this plus padding, fillMaxWidth makes
 * the panel take the full available width instead.
 */
val maxWidth = 560.dp

@Composable
fun Content(
    state: StatsPanelUiState,
    onEvent: (StatsPanelEvent) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val spacing = LocalSpacing.current
    Box(
        modifier = modifier.fillMaxSize().padding(spacing.screenPadding)
    ) {
        // With Box's default alignment the button sits at the top-start corner; the panel's top
        // padding of topBarHeight plus itemGap keeps the panel below it.
        IconTextButton(
            onClick = onBack,
            icon = painterResource(Res.drawable.ic_back),
            text = stringResource(Res.string.back),
            style = ButtonStyle.Elevated,
        )
        // The panel sits below the top bar and never grows wider than maxWidth.
        Panel(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = LocalDimensions.current.topBarHeight + spacing.itemGap)
                .widthIn(max = maxWidth)
                .fillMaxWidth(),
            shape = LocalShapes.current.large,
            contentPadding = PaddingValues(spacing.panelPadding),
            verticalArrangement = Arrangement.spacedBy(spacing.itemGap),
        ) {
            // statsScreen is handed onEvent itself, so the panel content sends its events straight
            // to the caller.
            statsScreen(state, onEvent)
        }
    }
}
