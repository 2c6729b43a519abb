package app.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The colours the watching-now bar reads, taken from the app's [AppColors]. */
class CustomColorScheme(colors: AppColors) {
    val primary = colors.primary
    val primaryContainer = colors.accentContainer
    val surfaceLight = colors.surface
    val backgroundLight = colors.onSurface
    val cardBackgroundDark = colors.panelBackground
    val textSecondaryLight = colors.textSecondary
}

/** The gaps and icon size the watching-now bar reads. */
class CustomSpacing(val paddingMedium: Dp, val paddingLarge: Dp, val paddingXLarge: Dp, val iconSmall: Dp)

/** The shapes the watching-now bar reads, from [AppShapes]. */
class CustomShapes(val panel: Shape, val indicator: Shape, val iconContainer: Shape)

val LocalCustomColorScheme = staticCompositionLocalOf { CustomColorScheme(AppColors(DynamicSchemes.lightColorScheme)) }
val LocalCustomSpacing = staticCompositionLocalOf { CustomSpacing(8.dp, 16.dp, 24.dp, AppSizes.ICON_SIZE) }
val LocalCustomShapes = staticCompositionLocalOf { CustomShapes(AppShapes.panel, AppShapes.indicator, AppShapes.iconShape) }
