package widgets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.db.ConnectionLabel
import app.ui.theme.LocalAppColors
import domain.PathKind
import labels.detailLabel
import labels.typeLabel

/** How a Mac is reached, on one line: the medium and the route ("Wi-Fi · Local"); a part not known is left out. */
@Composable
fun ConnectionInfo(label: ConnectionLabel, style: TextStyle) {
    val route = label.reach?.let { PathKind.valueOf(it.name) }
    val text = listOfNotNull(label.medium?.let { typeLabel(it) }, route?.let { detailLabel(it) }).joinToString(" \u00b7 ")
    if (text.isNotEmpty()) Text(text, color = LocalAppColors.current.secondaryText, maxLines = 1, style = style)
}
