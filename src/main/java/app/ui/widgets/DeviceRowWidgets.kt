package app.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppShapes
import app.ui.theme.LocalColors

/** A device's icon by its kind: a send arrow for a "mac", a phone otherwise. */
@Composable
fun DeviceIcon(kind: String, modifier: Modifier = Modifier) {
    Icon(if (kind == "mac") Icons.Filled.Send else Icons.Filled.Phone, contentDescription = null, modifier = modifier)
}

/** One device in a list: [leading] icon, [name], and a [status] line under it; clickable when [onClick] is set. */
@Composable
fun DeviceRow(
    name: String,
    modifier: Modifier = Modifier,
    status: String? = null,
    onClick: (() -> Unit)? = null,
    leading: @Composable () -> Unit = {},
) {
    val clickable = if (onClick != null) Modifier.pressable(onClick = onClick) else Modifier
    Row(
        modifier.fillMaxWidth().then(clickable).padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leading()
        Column {
            Text(name, style = MaterialTheme.typography.bodyLarge)
            if (status != null) Text(status, color = LocalColors.current.textSecondary, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** A panel raised by [elevation] with its content inside [contentPadding]. */
@Composable
fun Panel(
    modifier: Modifier = Modifier,
    elevation: PanelElevation,
    contentPadding: PaddingValues,
    content: @Composable () -> Unit,
) {
    Surface(
        modifier = modifier,
        shape = AppShapes.panel,
        color = MaterialTheme.colorScheme.surfaceContainerLow,
        shadowElevation = if (elevation == PanelElevation.Raised) 2.dp else 0.dp,
    ) {
        Box(Modifier.padding(contentPadding)) { content() }
    }
}
