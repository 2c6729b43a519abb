package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.ui.widgets.ButtonStyle
import app.ui.widgets.InfoRow

/** The look of an [ActionButton]. */
typealias ButtonVariant = ButtonStyle

/** A full action button in one of the [ButtonVariant]s. */
@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    variant: ButtonVariant = ButtonVariant.Primary,
) {
    app.ui.widgets.ActionButton(text, onClick, modifier, style = variant)
}

/** How a [StatusRow] reads: plain, or good news in the primary colour. */
enum class StatusTone { Neutral, Success }

/** One line of status text, with an optional leading icon. */
@Composable
fun StatusRow(
    text: String,
    modifier: Modifier = Modifier,
    tone: StatusTone = StatusTone.Neutral,
    icon: Painter? = null,
) {
    val color = if (tone == StatusTone.Success) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = color)
        Text(text, color = color, style = MaterialTheme.typography.bodyMedium)
    }
}

/** A hint line with a leading icon, in [color]. */
@Composable
fun HintRow(text: String, icon: Painter, color: Color, modifier: Modifier = Modifier) {
    InfoRow(text, icon, color, modifier)
}
