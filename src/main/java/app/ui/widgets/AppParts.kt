/*
 * Small shared composables for screens: a button that forwards to showButton, the launcher icon
 * drawn as an image, a surface-backed panel, a section title and the screen's insets. Panel and
 * SectionHeader read their colours from MaterialTheme at call time, so they follow whatever scheme
 * the enclosing theme provides. The only remembered state is the logo bitmap.
 */
package app.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import app.ui.theme.AppShapes

/** A [ButtonStyle] button with an optional leading [icon]. */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Primary,
    icon: Painter? = null,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    // loading maps to showButton's busy parameter and icon is passed by name; the other arguments
    // go by position, so their order must match showButton's parameters.
    showButton(onClick, text, modifier, style, enabled, busy = loading, icon = icon)
}

/** The app's launcher icon at [size]. */
@Composable
fun AppLogo(modifier: Modifier = Modifier, size: Dp = 96.dp) {
    val context = LocalContext.current
    // Keyed on the context, so the icon is fetched and converted once per context, not on every
    // recomposition.
    val bitmap = remember(context) {
        // toBitmap draws the drawable at its intrinsic size; the Image then scales it to size.
        context.packageManager.getApplicationIcon(context.applicationInfo).toBitmap().asImageBitmap()
    }
    // contentDescription is null, so accessibility services skip the logo.
    Image(bitmap, contentDescription = null, modifier = modifier.size(size))
}

/** How a [Panel] sits on the screen. */
enum class PanelStyle { Raised, Flat, Sunken }

/** A shaped container for a group of content. */
@Composable
fun Panel(
    modifier: Modifier = Modifier,
    style: PanelStyle = PanelStyle.Raised,
    shape: Shape = AppShapes.panel,
    content: @Composable () -> Unit,
) {
    val colors = MaterialTheme.colorScheme
    // Each style picks a container colour and a shadow. Only Raised has elevation (2dp), so Flat
    // and Sunken differ only by colour: surface versus surfaceContainerHighest.
    val (color, elevation) = when (style) {
        PanelStyle.Raised -> colors.surfaceContainerLow to 2.dp
        PanelStyle.Flat -> colors.surface to 0.dp
        PanelStyle.Sunken -> colors.surfaceContainerHighest to 0.dp
    }
    Surface(modifier = modifier, shape = shape, color = color, shadowElevation = elevation, content = content)
}

/** The title above a group of rows. */
@Composable
fun SectionHeader(
    text: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
) {
    // The padding sits around the text, 16dp horizontal and 8dp vertical by default; a caller's
    // contentPadding replaces both.
    Box(modifier.padding(contentPadding)) {
        Text(text, style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
    }
}

/** The insets a screen's content keeps clear of: system bars, cutouts and the keyboard. */
@Composable
fun screenInsets(): WindowInsets = WindowInsets.safeDrawing
