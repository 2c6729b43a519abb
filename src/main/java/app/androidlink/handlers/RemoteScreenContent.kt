/*
 * Renders one piece of the remote screen, picked by kind. The pieces are the settings, help and
 * shortcut buttons, a labelled row of two icon buttons, a directional pad with a centre button, a
 * choice section and an option toggle. Every piece shares the single onEvent callback and the
 * enabled flag. The inner buttons get RemoteEventHandler instances with fixed codes, created with
 * remember keyed on onEvent, so a handler is rebuilt only when the callback changes.
 */
package app.androidlink.handlers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.androidlink.remote.ui.OptionToggle as ToggleOption
import app.androidlink.remote.ui.ChoiceSection
import app.androidlink.tvremote.ui.DirectionButton as ContentCard
import app.androidlink.tvremote.ui.HelpButton
import app.androidlink.tvremote.ui.SettingsButton
import app.androidlink.tvremote.ui.ShortcutButton
import components.ButtonTone
import components.IconActionButton
import buttons.RoundActionButton
import protocol.RemoteKey as DpadDirection
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.dpad_down
import resources.dpad_left
import resources.dpad_ok
import resources.dpad_right
import resources.dpad_up
import resources.row_end_action
import resources.row_end_icon
import resources.row_label
import resources.row_start_action
import resources.row_start_icon
import app.ui.theme.Dimens
import theme.LocalAppColors
import theme.LocalSpacing
import widgets.toStyle

internal class RemoteScreenContent(val kind: Int, val onEvent: (Any?) -> Unit, val enabled: Boolean) {

    @Composable
    operator fun invoke() {
        when (kind) {
            // The settings, help and shortcut buttons receive onEvent and enabled directly,
            // without a RemoteEventHandler wrapper.
            0 -> SettingsButton(enabled = enabled, onEvent = onEvent)
            1 -> {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The start button sends code 5 and the end button code 6. The size argument
                    // divides the icon button dimension by 48, so a dimension of 48 gives a scale
                    // of 1 and 36 gives 0.75.
                    IconActionButton(
                        icon = painterResource(Res.drawable.row_start_icon),
                        label = stringResource(Res.string.row_start_action),
                        onClick = remember(onEvent) { RemoteEventHandler(onEvent, 5) },
                        enabled = enabled,
                        style = ButtonTone.Quiet.toStyle(),
                        size = Dimens.iconButtonSize.value / 48f,
                    )
                    Text(
                        stringResource(Res.string.row_label),
                        color = LocalAppColors.current.textSecondary,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    IconActionButton(
                        icon = painterResource(Res.drawable.row_end_icon),
                        label = stringResource(Res.string.row_end_action),
                        onClick = remember(onEvent) { RemoteEventHandler(onEvent, 6) },
                        enabled = enabled,
                        style = ButtonTone.Quiet.toStyle(),
                        size = Dimens.iconButtonSize.value / 48f,
                    )
                }
            }
            2 -> HelpButton(enabled = enabled, onEvent = onEvent)
            3 -> {
                // The four direction cards are aligned to the edges of the box. Their first
                // argument steps by 90, from 0 for up through right and down to 270 for left.
                Box(Modifier.fillMaxSize().padding(LocalSpacing.current.medium)) {
                    ContentCard(0f, Res.string.dpad_up, DpadDirection.Up, enabled, onEvent, Modifier.align(Alignment.TopCenter))
                    ContentCard(90f, Res.string.dpad_right, DpadDirection.Right, enabled, onEvent, Modifier.align(Alignment.CenterEnd))
                    ContentCard(180f, Res.string.dpad_down, DpadDirection.Down, enabled, onEvent, Modifier.align(Alignment.BottomCenter))
                    ContentCard(270f, Res.string.dpad_left, DpadDirection.Left, enabled, onEvent, Modifier.align(Alignment.CenterStart))
                    val okDescription = stringResource(Res.string.dpad_ok)
                    // The centre button sends code 7, after the 5 and 6 used by the row buttons.
                    val okClick = remember(onEvent) { RemoteEventHandler(onEvent, 7) }
                    // Centre button, sized relative to the whole pad
                    val okSize = Dimens.padSize * 0.36f
                    // okSize feeds both the modifier size and the button's own size argument, so
                    // with a pad size of 200 dp both come to 72 dp.
                    RoundActionButton(
                        contentDescription = okDescription,
                        onClick = okClick,
                        modifier = Modifier.align(Alignment.Center).size(okSize),
                        tone = ButtonTone.Primary,
                        enabled = enabled,
                        size = okSize,
                    )
                }
            }
            4 -> ShortcutButton(enabled = enabled, onEvent = onEvent)
            // Kind 5 reuses enabled as the selected state and onEvent as the choice handler. Any
            // kind above 5 or below 0 falls through to the toggle, which reads enabled as its
            // checked value but is itself always enabled.
            5 -> ChoiceSection(selected = enabled, onChoose = onEvent)
            else -> ToggleOption(checked = enabled, enabled = true, onCheckedChange = onEvent)
        }
    }
}
