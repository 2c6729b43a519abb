/*
 * Draws a connection status as a dot and a one-line label in Compose. showStatusRow places the
 * dot, the label and, once connected, a chip for the link kind. For a blocked status the label is
 * a relative last-seen phrase computed from rememberNowMillis. That function reads the clock from
 * LocalClock and re-reads it every second unless the clock is a FrozenClock, so providing another
 * LocalClock controls the time every label uses.
 */
package app.ui.status

import app.androidlink.strings.StringResourcesA
import app.androidlink.strings.StringResources3
import app.db.LinkKind
import app.status.Blocked
import app.status.ConnectedStatus
import app.status.DaysAgo
import app.status.DisabledStatus
import app.status.HoursAgo
import app.status.JustNow
import app.status.MinutesAgo
import app.status.ReconnectingStatus
import app.status.StatusKind
import app.status.Yesterday
import app.ui.theme.Dimens
import app.ui.theme.LocalColorSchemeState
import app.ui.theme.LocalDimens
import app.ui.widgets.showDividerLine
import app.util.labelChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.stringResource

/** Supplies the current time in milliseconds to the status labels. */
val LocalClock = staticCompositionLocalOf<() -> Long> { { System.currentTimeMillis() } }

/** The dot for a status, highlighted while connected. */
@Composable
fun showStatusDot(status: StatusKind, modifier: Modifier = Modifier, size: Dp = Dimens.dotSize) {
    // Only ReconnectingStatus gets a color from statusColor; every other status passes null and
    // keeps the default.
    showDividerLine(status == ConnectedStatus, modifier, false, size, statusColor(status))
}

/** The dot and label for a status, with the link kind once connected. */
@Composable
fun showStatusRow(
    status: StatusKind,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    linkKind: LinkKind?,
    textColor: Color = LocalColorSchemeState.current.secondaryText,
    style: TextStyle,
    dotSize: Dp = Dimens.dotSize,
) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.smallSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        showStatusDot(status, size = dotSize)
        showStatusText(status, color = textColor, style = style)
        if (status == ConnectedStatus) {
            // With a null linkKind a connected row shows just the dot and label.
            linkKind?.let { labelChip(it, color = textColor, style = style) }
        }
    }
}

/** The label for a status: its name, or how long ago it was last seen. A disabled status shows a chip instead. */
@Composable
fun showStatusText(status: StatusKind, modifier: Modifier = Modifier, color: Color = LocalColorSchemeState.current.secondaryText, style: TextStyle = MaterialTheme.typography.bodySmall) {
    // Returning here means a disabled label never calls rememberNowMillis, so it starts no
    // per-second ticking effect.
    if (status == DisabledStatus) {
        labelChip(LinkKind.Disabled, modifier, color, style)
        return
    }
    val now = rememberNowMillis()
    val text = when (status) {
        ConnectedStatus -> stringResource(StringResources3.statusConnected.value)
        ReconnectingStatus -> stringResource(StringResources3.statusReconnecting.value)
        is Blocked -> {
            // A since value in the future gives a negative elapsed, which falls into JustNow.
            val elapsed = now - status.since
            // Each bound is exclusive and the counts are truncated by integer division. For
            // example, 5,400,000 ms (90 minutes) gives HoursAgo(1). Anything from 24 up to 48
            // hours is Yesterday, and 266,400,000 ms (3 days 2 hours) gives DaysAgo(3).
            val ago = when {
                elapsed < 60_000L -> JustNow
                elapsed < 3_600_000L -> MinutesAgo((elapsed / 60_000L).toInt())
                elapsed < 86_400_000L -> HoursAgo((elapsed / 3_600_000L).toInt())
                elapsed < 172_800_000L -> Yesterday
                else -> DaysAgo((elapsed / 86_400_000L).toInt())
            }
            when (ago) {
                JustNow -> stringResource(StringResources3.lastSeenJustNow.value)
                is MinutesAgo -> stringResource(StringResources3.lastSeenMinutes.value, ago.minutes)
                is HoursAgo -> stringResource(StringResources3.lastSeenHours.value, ago.hours)
                Yesterday -> stringResource(StringResources3.lastSeenYesterday.value)
                is DaysAgo -> stringResource(StringResources3.lastSeenDays.value, ago.days)
            }
        }
        DisabledStatus -> stringResource(StringResourcesA.statusDisabled.value)
    }
    // maxLines = 1 keeps a long translated phrase from growing the row.
    Text(text, modifier, color, maxLines = 1, style = style)
}

/** The dot color for a status; null keeps the default. */
@Composable
fun statusColor(status: StatusKind): Color? =
    if (status == ReconnectingStatus) LocalColorSchemeState.current.warning else null

/** The current time from [LocalClock]; it keeps updating unless the clock is a [FrozenClock]. */
@Composable
fun rememberNowMillis(): Long {
    val clock = LocalClock.current
    // Keyed on the clock, so supplying a different clock discards the old state and starts from a
    // fresh reading.
    val now = remember(clock) { mutableLongStateOf(clock()) }
    if (clock !is FrozenClock) {
        // Also keyed on the clock, so a new clock cancels the old loop. The loop ends when the
        // caller leaves composition.
        LaunchedEffect(clock) {
            while (true) {
                // Waits first because the initial value was already read when the state was
                // created.
                delay(1_000L)
                now.longValue = clock()
            }
        }
    }
    // Reading longValue here makes the caller recompose on each tick.
    return now.longValue
}
