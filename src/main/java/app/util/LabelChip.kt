package app.util

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.db.LinkKind
import org.jetbrains.compose.resources.stringResource

/** A link kind's name in a small outlined chip, in [color]. */
@Composable
fun labelChip(kind: LinkKind, modifier: Modifier = Modifier, color: Color, style: TextStyle) {
    Text(
        stringResource(kind.label.value),
        modifier.border(1.dp, color, RoundedCornerShape(50)).padding(horizontal = 6.dp, vertical = 1.dp),
        color,
        maxLines = 1,
        style = style,
    )
}
