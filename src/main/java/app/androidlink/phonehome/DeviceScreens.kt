package app.androidlink.phonehome

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.db.SleepReason
import app.generated.resources.Res
import app.generated.resources.away_display
import app.generated.resources.away_lock
import app.generated.resources.away_sleep
import app.generated.resources.away_user
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalDimens
import app.ui.widgets.DeviceIcon
import app.ui.widgets.SettingsList
import app.ui.widgets.SettingsRow
import app.ui.widgets.SettleDelay
import app.ui.widgets.rememberSettled
import org.jetbrains.compose.resources.stringResource

// One device row. The supporting status line is left out while the row is reachable or serving.
@Composable
private fun MacRowItem(
    row: MacRow,
    onConnect: (MacRow) -> Unit,
    onToggle: ((MacRow) -> Unit)?,
    onExtend: ((MacRow) -> Unit)?,
) {
    val colors = LocalAppColors.current
    val fontScale = LocalDimens.current.fontScale
    val status = row.status
    // The status line follows status only after SettleDelay; name and switch use rememberSettled's
    // default delay.
    val statusState = rememberSettled(status, delay = SettleDelay)
    val nameState = rememberSettled(status)
    val switchState = rememberSettled(status)
    // Read from the live status, so the status line appears or disappears without waiting for
    // settling.
    // Reachable: a paired Mac seen nearby that is neither linked nor away; serving: linked.
    val reachable = status is Searching && status.away == null && status.seen != null
    val supporting: (@Composable () -> Unit)? = if (!reachable && status !is ConnectedDevice) {
            { MacRowStatus(statusState, onConnect, row, fontScale) }
        } else {
            null
        }
    SettingsRow(
        leading = { DeviceIcon("mac") },
        trailing = null,
        content = { MacRowContent(row, colors, onToggle, onExtend, reachable, nameState, fontScale, switchState); supporting?.invoke() },
    )
}

@Composable
internal fun MacRowList(
    rows: List<MacRow>,
    onConnect: (MacRow) -> Unit,
    modifier: Modifier,
    onToggle: ((MacRow) -> Unit)? = null,
    onExtend: ((MacRow) -> Unit)? = null,
) {
    // No rows: nothing is drawn, not even the list frame.
    if (rows.isEmpty()) return
    SettingsList(modifier) {
        // Rows are drawn in list order, each sharing the same callbacks.
        rows.forEach { row -> MacRowItem(row, onConnect, onToggle, onExtend) }
    }
}

@Composable
internal fun awayStatusText(away: SleepReason, macName: String): String =
    when (away) {
        // No else branch, so a new SleepReason value won't compile until it maps to a string here.
        SleepReason.Asleep -> stringResource(Res.string.away_sleep, macName)
        SleepReason.AwayFromHome -> stringResource(Res.string.away_lock, macName)
        SleepReason.ByHand -> stringResource(Res.string.away_user, macName)
        SleepReason.Quit -> stringResource(Res.string.away_display, macName)
    }
