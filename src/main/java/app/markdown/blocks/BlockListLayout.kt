/*
 * Renders a headed, vertically scrolling list of markdown blocks above a row of buttons. The block
 * list is read through State, so replacing its value recomposes the list. The scroll position
 * lives in the caller's ScrollState, and all spacing comes from the Dimens held in state.
 */
package app.markdown.blocks

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.androidlink.strings.Res
import app.androidlink.strings.primaryString
import app.androidlink.strings.secondaryString
import app.ui.theme.Dimens
import app.ui.widgets.ButtonStyle
import app.ui.widgets.showButton
import app.util.scrollModifier
import i2.x0_2
import org.jetbrains.compose.resources.stringResource

/**
 * Implements a composable function type, so an instance can be passed wherever a composable lambda
 * is expected, and calling it draws the layout.
 */
class BlockListLayout(
    val state: Dimens,
    val label: String,
    val rowModifier: ScrollState,
    blocks: MutableState<List<Block>>,
    val showQuietAction: Boolean,
    val owner: x0_2,
    val action: AudioRouteKind,
    val onPrimaryAppClick: () -> Unit
) : @Composable () -> Unit {

    /**
     * Exposes the caller's MutableState as read-only State, so only the caller can replace the
     * list.
     */
    val blocks: State<List<Block>> = blocks

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(state.screenPadding),
            verticalArrangement = Arrangement.spacedBy(state.sectionSpacing)
        ) {
            Text(text = label, style = MaterialTheme.typography.headlineSmall)
            // The block list takes the remaining height and scrolls on its own
            Column(
                modifier = Modifier
                    .weight(1.0f, fill = false)
                    .scrollModifier(rowModifier, true),
                verticalArrangement = Arrangement.spacedBy(state.itemSpacing)
            ) {
                // Calls item once per block in list order; an empty list leaves the scrolling
                // column empty.
                blocks.value.forEach { item(block = it) }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(state.buttonSpacing, Alignment.End)
            ) {
                // The row is end-aligned, so the quiet button, when shown, sits left of the
                // primary one.
                if (showQuietAction) {
                    // remember keeps one click lambda across recompositions until owner or action
                    // changes, then builds a new one that calls owner.action with the current
                    // action.
                    showButton(
                        onClick = remember(owner, action) { { owner.action(action) } },
                        label = stringResource(Res.string.secondaryString),
                        quietStyle = ButtonStyle.Quiet
                    )
                }
                showButton(
                    onClick = onPrimaryAppClick,
                    label = stringResource(Res.string.primaryString),
                    quietStyle = ButtonStyle.Primary
                )
            }
        }
    }
}
