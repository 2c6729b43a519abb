/*
 * Re-exports app.ui.theme's types, composition locals, shapes and ring colours under further
 * names, and adds a few fixed sizes, gaps and Modifier helpers built on Compose's clip, shadow and
 * border. Many names resolve to one object, so a change in app.ui.theme reaches every alias at
 * once. Only the top-level values and the IconSizes, SizeTokens and Gaps constants are fixed here,
 * and they do not follow the theme's dimension set.
 */
package theme

import androidx.compose.ui.draw.clip
import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalColorSchemeState as AppLocalColorSchemeState
import app.ui.theme.RingColors
import app.ui.widgets.pressable as appPressable

// The theme under the names the `theme` package gives it: the values are app.ui.theme's.

typealias AppColors = app.ui.theme.AppColors
typealias Palette = app.ui.theme.AppColors
typealias ThemeColors = app.ui.theme.AppColors
typealias Spacing = app.ui.theme.Spacing
typealias Sizes = app.ui.theme.AppSizes
typealias Dimensions = app.ui.theme.Dimens
/**
 * Both alias an alias declared on the next line; Kotlin resolves them to app.ui.theme.ThemeStyle
 * whatever their order in the file.
 */
typealias InputStyle = ThemeStyle
typealias InputKind = ThemeStyle
typealias ThemeStyle = app.ui.theme.ThemeStyle

/**
 * Each getter returns the same app.ui.theme local, so reading any of these names inside a
 * composition gives the one value that was provided.
 */
val LocalDimens get() = app.ui.theme.LocalDimens
val LocalAppDimens get() = app.ui.theme.LocalDimens
val LocalThemeDimens get() = app.ui.theme.LocalDimens
val LocalDimensions get() = app.ui.theme.LocalDimens
val LocalAppLayout get() = app.ui.theme.LocalDimens
val LocalAppColors get() = app.ui.theme.LocalAppColors
val LocalColors get() = app.ui.theme.LocalAppColors
val LocalThemeColors get() = app.ui.theme.LocalAppColors
val LocalAppShapes get() = app.ui.theme.LocalAppShapes
val LocalShapes get() = app.ui.theme.LocalAppShapes
val LocalThemeShapes get() = app.ui.theme.LocalAppShapes
val LocalSizes get() = app.ui.theme.LocalAppSizes
val LocalAppSizes get() = app.ui.theme.LocalAppSizes
val LocalSpacing get() = app.ui.theme.LocalSpacing
val LocalColorSchemeState get() = AppLocalColorSchemeState
val LocalReducedMotion get() = app.ui.theme.LocalAnimationsDisabled
val LocalReduceMotion get() = app.ui.theme.LocalAnimationsDisabled

/** Keeps a pressable card's press ripple inside its [shape]. */
fun Modifier.pressable(shape: androidx.compose.ui.graphics.Shape): Modifier = clip(shape)

/**
 * Forwards to app.ui.widgets.pressable with null in its fourth argument; a call passing a Shape
 * picks the clip overload above instead.
 */
fun Modifier.pressable(enabled: Boolean = true, role: androidx.compose.ui.semantics.Role? = null, contentDescription: String? = null, onClick: () -> Unit): Modifier =
    appPressable(enabled, role, contentDescription, null, onClick)

/** Icon sizes. */
object IconSizes {
    val small = 16.dp
    val medium = 24.dp
    val large = 32.dp
}

/**
 * Its default is the IconSizes object itself; as a static local, providing another value
 * invalidates the whole provided subtree rather than only its readers.
 */
val LocalIconSizes = androidx.compose.runtime.staticCompositionLocalOf { IconSizes }

/** Avatar and logo sizes. */
object SizeTokens {
    val avatarLarge = 64.dp
}

/** Gap scale. */
object Gaps {
    /**
     * Several names share a value (S and ROW_TIGHT are 8, M and ROW are 12, L and GUTTER are 16),
     * yet each is written separately, so changing one leaves its twin as it was.
     */
    val XS = 4.dp
    val S = 8.dp
    val ROW_TIGHT = 8.dp
    val M = 12.dp
    val ROW = 12.dp
    val L = 16.dp
    val GUTTER = 16.dp
    val XL = 24.dp
}

/** Shapes of the drag handle and of the panel it sits on. */
object Shapes {
    /**
     * Read once from app.ui.theme.AppShapes, when Shapes is first touched.
     */
    val HANDLE: Shape = app.ui.theme.AppShapes.pill
    val PANEL: Shape = app.ui.theme.AppShapes.panel
}

/** The ring's light and dark gradient frames. */
object RingPalettes {
    /**
     * Getters, so RingColors is read again on each access.
     */
    val light get() = RingColors.lightGradient
    val dark get() = RingColors.darkGradient
}

/** Sizes of trailing controls in rows. */
class ControlDimens(val trailingSize: Dp) {
    /**
     * The no-argument form gives 48 dp, the same number as TouchTargetHeight, though the two are
     * written independently.
     */
    constructor() : this(48.dp)
}

val ControlBarHeight: Dp = 56.dp
val ControlBarMargin: Dp = 16.dp
val TouchTargetHeight: Dp = 48.dp
val TouchAreaTopPadding: Dp = 8.dp
val MaxContentWidth: Dp = 640.dp

/** The theme's locals under one name. */
object ThemeLocals {
    /**
     * Fields holding the locals themselves; COLORS, LOCAL_COLORS, LocalAppColors and colors are
     * one object.
     */
    @JvmField val COLORS = app.ui.theme.LocalAppColors
    @JvmField val LOCAL_COLORS = app.ui.theme.LocalAppColors
    @JvmField val LocalAppColors = app.ui.theme.LocalAppColors
    @JvmField val colors = app.ui.theme.LocalAppColors
    @JvmField val DIMENSIONS = app.ui.theme.LocalDimens
    @JvmField val LOCAL_DIMENS = app.ui.theme.LocalDimens
    @JvmField val dimens = app.ui.theme.LocalDimens
    @JvmField val LOCAL_SHAPES = app.ui.theme.LocalAppShapes
    @JvmField val LOCAL_SPACING = app.ui.theme.LocalSpacing
    @JvmField val LocalSpacing = app.ui.theme.LocalSpacing
    @JvmField val LocalSizes = app.ui.theme.LocalAppSizes
}

/** A soft drop shadow in the element's [shape]. */
fun Modifier.softShadow(shape: Shape, elevation: Dp = 6.dp): Modifier =
    shadow(elevation, shape, clip = false, ambientColor = Color.Black.copy(alpha = 0.08f), spotColor = Color.Black.copy(alpha = 0.12f))

/** A coloured halo of [radius] behind the element. */
fun Modifier.glow(radius: Dp, color: Color, shape: Shape): Modifier =
    shadow(radius, shape, clip = false, ambientColor = color, spotColor = color)

/**
 * Both are plain clips, the same as pressable(shape).
 */
fun Modifier.clipToShape(shape: Shape): Modifier = clip(shape)

fun Modifier.withShape(shape: Shape): Modifier = clip(shape)

/** A hairline outline in the scheme's outline colour. */
@Composable
fun Modifier.themedBorder(shape: Shape): Modifier =
    border(1.dp, AppLocalColorSchemeState.current.outline, shape)

/**
 * Composable because it reads the outline colour from the current colour-scheme local.
 */
@Composable
fun Modifier.themeBorder(shape: Shape): Modifier = themedBorder(shape)
