package buttons

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import components.ButtonTone

/**
 * A round button of [size] filled in [tone]'s colour, with no text of its own: [contentDescription]
 * names it (the TV remote's OK in the centre of the d-pad).
 */
@Composable
fun RoundActionButton(
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tone: ButtonTone = ButtonTone.Primary,
    enabled: Boolean = true,
    size: Dp,
) {
    val colors = MaterialTheme.colorScheme
    val fill = when (tone) {
        ButtonTone.Primary -> colors.primary
        ButtonTone.Success -> colors.tertiary
        ButtonTone.Danger -> colors.error
        ButtonTone.Neutral -> colors.surfaceVariant
        ButtonTone.Quiet -> colors.surfaceContainerHigh
    }
    Surface(
        onClick = onClick,
        modifier = modifier.size(size).semantics {
            this.contentDescription = contentDescription
            role = Role.Button
        },
        enabled = enabled,
        shape = CircleShape,
        // A disabled button keeps its shape but fades, like the d-pad's arrows.
        color = if (enabled) fill else fill.copy(alpha = 0.38f),
    ) {}
}
