/*
 * Lays out the texts settings screen as a column of section cards, and supplies two shared
 * building blocks: a titled row with right-aligned trailing controls, and a hint line shown only
 * on demand. Spacing and sizes come from the LocalDimens and LocalSpacing composition locals, and
 * secondary text color comes from LocalColorSchemeState, so each piece must be composed under
 * providers for those locals. drawScreen passes the same state and onEvent callback down to every
 * card, so events flow back to the caller rather than being handled here.
 */
package app.androidlink.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import app.androidlink.texts.CardBlocks
import texts.ExtraCardBlocks
import app.androidlink.texts.HeroPanelContent
import texts.SimSettingsBlock
import app.androidlink.texts.TextsComposable
import app.androidlink.texts.TextsDraft
import texts.TextsEvent
import app.androidlink.texts.TextsSim
import app.androidlink.texts.TextsToFinish
import app.androidlink.texts.TextsUiState
import theme.LocalColorSchemeState
import theme.LocalDimens
import theme.LocalSpacing
import widgets.SectionCard

/**
 * run returns its last expression, so this value is the one-item TextsToFinish list.
 */
private val initialized = run {
    listOf(
        TextsSim(simId = 1, carrier = "Personal", label = "O2"),
        TextsSim(simId = 2, carrier = "Work", label = "Vodafone"),
    )
    listOf(
        TextsDraft(
            sessionId = "sms/2",
            person = "Sam Carter",
            body = "See you on Thursday, I'll bring the ball",
        ),
    )
    listOf(
        TextsToFinish(
            id = "1",
            person = "Priya Shah",
            body = "Your appointment is at 09:30",
        ),
    )
}

/** A title with an optional subtitle, above a right-aligned row holding [content]. */
@Composable
fun drawRow(
    title: String,
    subtitle: String,
    content: @Composable () -> Unit,
) {
    // Read once so the outer padding and both item gaps use the same dimension set.
    val dim = LocalDimens.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalSpacing.current.horizontal, vertical = dim.rowPadding),
        verticalArrangement = Arrangement.spacedBy(dim.itemGap),
    ) {
        Column {
            Text(
                title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge,
            )
            // A blank subtitle, including one made only of spaces, draws no second line and so
            // adds no extra height.
            if (subtitle.isNotBlank()) {
                Text(
                    subtitle,
                    color = LocalColorSchemeState.current.secondaryText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        // Alignment.End inside spacedBy packs the content against the right edge with itemGap
        // between children, and fillMaxWidth gives the row the full width to push against.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(dim.itemGap, Alignment.End),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            content()
        }
    }
}

@Composable
fun drawSummary(
    visible: Boolean,
    warning: StringResource,
) {
    // Returning before Text emits nothing, so a hidden hint takes no space and leaves no gap.
    if (!visible) return
    Text(
        stringResource(warning),
        modifier = Modifier.padding(
            horizontal = LocalSpacing.current.horizontal,
            vertical = LocalDimens.current.hintPadding,
        ),
        color = LocalColorSchemeState.current.secondaryText,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
fun drawScreen(state: TextsUiState, onEvent: (TextsEvent) -> Unit) {
    val dim = LocalDimens.current
    val horizontalPadding = LocalSpacing.current.horizontal
    Column(verticalArrangement = Arrangement.spacedBy(dim.sectionGap)) {
        SimCard(state, onEvent)
        // The SIM settings card is composed only while state.restricted is true; otherwise the
        // next card follows SimCard directly, one sectionGap apart.
        if (state.restricted) {
            SectionCard(modifier = Modifier.fillMaxWidth()) {
                SimSettingsBlock(horizontalPadding, dim, onEvent)
            }
        }
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            CardBlocks(state, onEvent)
        }
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            ExtraCardBlocks(state, onEvent)
        }
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            HeroPanelContent(state, dim, horizontalPadding)
        }
    }
}
