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
    val reachable = status == Reachable
    SettingsRow(
        icon = { DeviceIcon() },
        supporting = if (!reachable && status != Serving) {
            { MacRowStatus(statusState, onConnect, row, fontScale) }
        } else {
            null
        },
        content = { MacRowContent(row, colors, onToggle, onExtend, reachable, nameState, fontScale, switchState) },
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
        SleepReason.Sleep -> stringResource(Res.string.away_sleep, macName)
        SleepReason.Lock -> stringResource(Res.string.away_lock, macName)
        SleepReason.User -> stringResource(Res.string.away_user, macName)
        SleepReason.Display2 -> stringResource(Res.string.away_display, macName)
    }
