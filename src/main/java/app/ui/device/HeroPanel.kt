/*
 * Builds the hero panel's action row as a RowScope composable lambda, so string lookups and
 * remembered callbacks run only when the row invokes it. A ghost retry button always comes first.
 * The tonal button appears only when onAction is non-null. The primary button is always last.
 * status must be a Connected value, or the cast throws ClassCastException. The primary button is
 * enabled only when that value's extend equals Availability.Available. Both action buttons send
 * clicks through their ToggleState's run and take their busy flag from isRunning.
 */
package app.ui.device

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import components.ActionButton
import app.ui.widgets.ButtonStyle
import app.ui.widgets.ToggleState

import app.display2.Availability

import app.androidlink.phonehome.Connected
import app.androidlink.phonehome.DeviceState

import org.jetbrains.compose.resources.stringResource

import strings.CommonStrings
import strings.WaitingStrings

/**
 * Action row of the hero panel: a retry button, an optional tonal action and the primary action,
 * which is enabled only while the connected link is available.
 */
fun HeroPanel(
    onRetry: () -> Unit,
    size: Float,
    onAction: (() -> Unit)?,
    secondaryAction: ToggleState,
    status: DeviceState,
    primaryAction: ToggleState,
    onPrimary: () -> Unit,
): @Composable RowScope.() -> Unit = {
    ActionButton(
        text = stringResource(CommonStrings.retry),
        onClick = onRetry,
        style = ButtonStyle.Ghost,
        size = size,
    )

    val action = onAction
    if (action != null) {
        val label = stringResource(WaitingStrings.optionalAction)
        // Keyed on both secondaryAction and action, so the remembered click lambda is rebuilt when
        // either changes instead of keeping a stale callback.
        val onClick = remember(secondaryAction, action) { { secondaryAction.run(action) } }
        // Read during composition, so the spinner state follows secondaryAction on each
        // recomposition.
        val busy = secondaryAction.isRunning()
        ActionButton(
            text = label,
            onClick = onClick,
            style = ButtonStyle.Tonal,
            size = size,
            busy = busy,
        )
    }

    val primaryLabel = stringResource(WaitingStrings.primaryAction)
    val modifier = Modifier.widthIn(min = 160.dp)
    // The link is expected to be connected here.
    val enabled = (status as Connected).extend == Availability.Available
    val busy = primaryAction.isRunning()
    val onPrimaryClick = remember(primaryAction, onPrimary) { { primaryAction.run(onPrimary) } }
    ActionButton(
        text = primaryLabel,
        onClick = onPrimaryClick,
        modifier = modifier,
        style = ButtonStyle.Primary,
        size = size,
        enabled = enabled,
        busy = busy,
    )
}
