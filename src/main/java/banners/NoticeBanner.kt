package banners

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** A notice on the settings list with its two ways on: allowing the access it is about, or the permissions overview. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun NoticeBanner(notice: String, onAllow: () -> Unit, onPermissions: () -> Unit) {
    Column {
        Text(notice)
        FlowRow {
            TextButton(onClick = onAllow) { Text("Allow notification access") }
            TextButton(onClick = onPermissions) { Text("Permissions") }
        }
    }
}
