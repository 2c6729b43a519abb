package badges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.ChipColors

/** The badges a device row shows: the standard one, and [showExtra] adds the second. */
data class DeviceBadges(val showExtra: Boolean)

/** A small rounded label in [colors]. */
@Composable
fun InfoChip(text: String, colors: ChipColors, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier
            .background(colors.container, RoundedCornerShape(50))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        color = colors.content,
        style = MaterialTheme.typography.labelSmall,
    )
}
