package qa

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.androidlink.strings.StringResourcesA
import app.ui.widgets.showSwitchItem
import org.jetbrains.compose.resources.stringResource

/**
 * Instances are invoked with the ColumnScope of the card they fill. A kind of 0 shows the bubble
 * switch, and any other value shows the focus switch.
 */
class TonalCardContent(
    val uiState: MacSoundUiState,
    val onSelect: (Boolean) -> Unit,
    val kind: Int,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (kind) {
            0 -> {
                showSwitchItem(
                    stringResource(StringResourcesA.bubbleTitle.value),
                    stringResource(StringResourcesA.bubbleSummary.value),
                    uiState.bubble,
                    { onSelect(it) },
                )
            }

            else -> {
                // The focus switch is enabled only while connected and when dnd reports
                // otherSettable.
                showSwitchItem(
                    stringResource(StringResourcesA.focusTitle.value),
                    null,
                    uiState.focusOn,
                    { onSelect(it) },
                    enabled = uiState.connected && uiState.dnd.otherSettable,
                )
            }
        }
    }
}
