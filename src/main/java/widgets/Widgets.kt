/*
 * Wraps app.ui.widgets' button, surface, click modifier and logo under the signatures this
 * package's callers use, each one forwarding its arguments to the library component of the same
 * name. The imports are renamed so that each wrapper's body names the library function apart from
 * the wrapper around it. showButton takes the height first and hands it to the library button
 * last, and TonalPanel fixes the surface kind to Tonal.
 */
package widgets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.widgets.ButtonStyle
import app.ui.widgets.SurfaceKind
import app.ui.widgets.pressable as appPressable
import app.ui.widgets.showButton as appShowButton
import app.ui.widgets.showSurface as appShowSurface

// The shared widgets under the `widgets` package names: they draw app.ui.widgets' components.

/** A [ButtonStyle] button of at least [height]. */
@Composable
fun showButton(
    height: Dp,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    style: ButtonStyle = ButtonStyle.Primary,
    enabled: Boolean = true,
    busy: Boolean = false,
) = appShowButton(onClick, text, modifier, style, enabled, busy, height)

/**
 * With its default arguments this draws what TonalPanel below draws; here the caller may also pick
 * another SurfaceKind.
 */
@Composable
fun showSurface(
    modifier: Modifier = Modifier,
    surfaceKind: SurfaceKind = SurfaceKind.Tonal,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    content: @Composable ColumnScope.() -> Unit,
) = appShowSurface(modifier, surfaceKind, contentPadding = contentPadding, content = content)

/**
 * Forwards all five arguments in the same order; because onClick comes last, callers can pass it
 * as a trailing lambda.
 */
fun Modifier.pressable(
    enabled: Boolean = true,
    role: Role? = null,
    contentDescription: String? = null,
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit,
): Modifier = appPressable(enabled, role, contentDescription, interactionSource, onClick)

/**
 * Defaults to 96 dp, where Widgets.appBadge draws the same library logo at 48 dp.
 */
@Composable
fun AppLogo(modifier: Modifier = Modifier, size: Dp = 96.dp) = app.ui.widgets.AppLogo(modifier, size)

/** A tonal card whose content is laid out in a column inside [contentPadding]. */
@Composable
fun TonalPanel(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    content: @Composable ColumnScope.() -> Unit,
) = appShowSurface(modifier, SurfaceKind.Tonal, contentPadding = contentPadding, content = content)
