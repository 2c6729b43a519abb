package components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppShapes
import app.ui.widgets.ButtonStyle
import app.ui.widgets.SurfaceKind
import app.ui.widgets.pressable as appPressable

// The shared widgets under the `components` package names: they draw app.ui.widgets' components.

typealias PanelStyle = app.ui.widgets.PanelStyle

@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Primary,
    height: Dp = 40.dp,
    size: Float = 1f,
    enabled: Boolean = true,
    busy: Boolean = false,
) = app.ui.widgets.ActionButton(text, onClick, modifier, style, height, size, enabled, busy)

@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Primary,
    icon: Painter? = null,
    enabled: Boolean = true,
) = app.ui.widgets.AppButton(text, onClick, modifier, style, icon, enabled)

@Composable
fun AppLogo(modifier: Modifier = Modifier, size: Dp = 96.dp) = app.ui.widgets.AppLogo(modifier, size)

@Composable
fun Panel(
    modifier: Modifier = Modifier,
    style: PanelStyle = PanelStyle.Raised,
    shape: Shape = AppShapes.panel,
    content: @Composable () -> Unit,
) = app.ui.widgets.Panel(modifier, style, shape, content)

@Composable
fun SectionHeader(
    text: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
) = app.ui.widgets.SectionHeader(text, modifier, contentPadding)

@Composable
fun screenInsets(): WindowInsets = app.ui.widgets.screenInsets()

@Composable
fun showSurface(
    modifier: Modifier = Modifier,
    surfaceKind: SurfaceKind = SurfaceKind.Tonal,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    content: @Composable ColumnScope.() -> Unit,
) = app.ui.widgets.showSurface(modifier, surfaceKind, contentPadding = contentPadding, content = content)

fun Modifier.pressable(
    enabled: Boolean = true,
    role: Role? = null,
    contentDescription: String? = null,
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit,
): Modifier = appPressable(enabled, role, contentDescription, interactionSource, onClick)
