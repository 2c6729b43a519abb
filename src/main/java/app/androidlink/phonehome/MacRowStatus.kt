package app.androidlink.phonehome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.androidlink.strings.Res
import app.androidlink.strings.status_failed
import app.androidlink.strings.status_reconnecting
import app.ui.theme.LocalAppColors
import app.ui.widgets.ToggleState
import org.jetbrains.compose.resources.stringResource

/**
 * A Mac row's status line, told from the settled [status]: why the Mac is away
 * ([awayStatusText]), that connecting failed or is retried, or that it is not connected; a Mac that
 * is neither linked nor away is offered a Connect, which goes to [onConnect].
 */
@Composable
internal fun MacRowStatus(status: State<ConnectionStatus>, onConnect: (MacRow) -> Unit, row: MacRow, fontScale: Float) {
    val settled = status.value
    val away = when (settled) {
        is Away -> settled.away
        is Searching -> settled.away
        else -> null
    }
    val text = when {
        away != null -> awayStatusText(away, row.name)
        settled is Searching && settled.failed -> stringResource(Res.string.status_failed, row.name)
        settled is Searching && settled.unreachable -> stringResource(Res.string.status_reconnecting, row.name)
        settled is Searching -> "Not connected"
        else -> ""
    }
    val style = MaterialTheme.typography.bodySmall.let { it.copy(fontSize = it.fontSize * fontScale) }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        if (text.isNotEmpty()) Text(text, color = LocalAppColors.current.textSecondary, style = style)
        if (settled is Searching && away == null) {
            // The first commit's tonal Connect button (TonalIconContent): its click passes the row's id on.
            TonalIconContent(remember(row.id) { ToggleState() }, { _: Any? -> onConnect(row) }, row, 0f).invoke(currentComposer, 0)
        }
    }
}
