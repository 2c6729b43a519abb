package app.ui.device

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.androidlink.strings.ResourceEntryFactory
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.pluralStringResource

/** The notice that the connected Mac lets this device in without its PIN for [minutes] more minutes; a tap runs [onClick]. */
@Composable
internal fun PinFreeNotice(minutes: Int, onClick: () -> Unit) {
    // ResourceEntryFactory 11 is the remote PIN screen's "remote_pin_skips" plural.
    val text = pluralStringResource(ResourceEntryFactory(11).invoke() as PluralStringResource, minutes, minutes)
    Text(text, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.clickable(onClick = onClick).padding(12.dp))
}
