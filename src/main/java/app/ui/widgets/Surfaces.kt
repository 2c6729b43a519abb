package app.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.theme.AppShapes

/** How far a surface stands out from the screen. */
enum class SurfaceKind { Flat, Tonal, Raised }

/** A card-like surface whose content is laid out in a column inside [contentPadding]. */
@Composable
fun showSurface(
    modifier: Modifier = Modifier,
    surfaceKind: SurfaceKind = SurfaceKind.Tonal,
    shape: Shape = AppShapes.card,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    content: @Composable ColumnScope.() -> Unit,
) {
    val colors = MaterialTheme.colorScheme
    val (color, elevation) = when (surfaceKind) {
        SurfaceKind.Flat -> colors.surface to 0.dp
        SurfaceKind.Tonal -> colors.surfaceContainerLow to 0.dp
        SurfaceKind.Raised -> colors.surfaceContainerHigh to 3.dp
    }
    Surface(modifier = modifier, shape = shape, color = color, shadowElevation = elevation) {
        Column(Modifier.padding(contentPadding), content = content)
    }
}

/**
 * Makes the element clickable with a ripple; [contentDescription] is what accessibility services
 * read for it.
 */
fun Modifier.pressable(
    enabled: Boolean = true,
    role: Role? = null,
    contentDescription: String? = null,
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit,
): Modifier {
    val described = if (contentDescription != null) semantics { this.contentDescription = contentDescription } else this
    return described.clickable(
        interactionSource = interactionSource,
        indication = ripple(),
        enabled = enabled,
        role = role,
        onClick = onClick,
    )
}

/** Fades the element to the Material disabled alpha while [enabled] is false. */
fun Modifier.dimIfDisabled(enabled: Boolean): Modifier = if (enabled) this else alpha(0.38f)
