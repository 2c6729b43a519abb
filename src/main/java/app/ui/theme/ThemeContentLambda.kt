/*
 * Builds a variable-weight font family from a packaged font resource and uses it to make Material
 * typography, then wraps content in MaterialTheme with squircle shapes and the given color scheme.
 * Font path lookup depends on the resource environment. One Font is made per entry in
 * TextStyleDefaults.fontWeights, each with a weight variation matching its declared weight. Inside
 * the theme, descendants get colorScheme.onBackground as their content color and a minimum touch
 * size chosen by style.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.theme

import androidx.compose.material3.ColorScheme as e0_2
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes as w2_2
import androidx.compose.material3.Typography as z3_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight as t_2
import androidx.compose.ui.unit.Dp
import app.designsystem.icons.FontResources
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.getResourceItemByEnvironment
import org.jetbrains.compose.resources.rememberResourceEnvironment

/**
 * Composable theme body: applies the material theme with the variable-font typography and
 * shapes, then provides the theme's content colour and minimum touch size around [content].
 */
@Composable
fun ThemeContentLambda(
    colorScheme: e0_2,
    style: ThemeStyle,
    content: @Composable () -> Unit,
) {
    // The cast throws a ClassCastException if the value held by googleSansFlexFont is not a
    // FontResource.
    val resource = FontResources.googleSansFlexFont.value as FontResource
    val environment = rememberResourceEnvironment()
    // The resolved path is remembered; it is recomputed only when the environment or resource
    // changes.
    val path = remember(environment, resource) { resource.getResourceItemByEnvironment(environment).path }
    // The double-bang throws if the context has no asset manager; the Font calls below read the
    // resolved path through this asset manager.
    val assets = LocalContext.current.assets!!
    val fonts = TextStyleDefaults.fontWeights.map { fontWeight ->
        // Weights outside 1..1000 are rejected by FontVariation.weight.
        val variationSettings = FontVariation.Settings(FontVariation.weight(fontWeight.weight))
        // Every font shares the same path and differs only in its declared weight and its matching
        // weight variation, so one variable file can serve several weights.
        Font(path, assets, fontWeight, FontStyle.Normal, variationSettings)
    }
    val fontFamily = FontFamily(fonts)
    // Typography is rebuilt only when the font family differs from the one seen in the last
    // composition.
    val typography = remember(fontFamily) {
        // Typography takes these positionally, from displayLarge through labelSmall, so the third
        // row becomes displaySmall and the last becomes labelSmall; reordering rows swaps which
        // text role gets which style.
        z3_2(
            TextStyleDefaults.createTextStyle(fontFamily, 57f, 64, t_2.Normal, -0.25f),
            TextStyleDefaults.createTextStyle(fontFamily, 45f, 52, t_2.Normal, 0.0f),
            TextStyleDefaults.createTextStyle(fontFamily, 38f, 46, t_2.Medium, -0.5f),
            TextStyleDefaults.createTextStyle(fontFamily, 32f, 40, t_2.Medium, -0.2f),
            TextStyleDefaults.createTextStyle(fontFamily, 28f, 36, t_2.Medium, -0.2f),
            TextStyleDefaults.createTextStyle(fontFamily, 26f, 34, t_2.Medium, -0.2f),
            TextStyleDefaults.createTextStyle(fontFamily, 20f, 28, t_2.Medium, 0.0f),
            TextStyleDefaults.createTextStyle(fontFamily, 16f, 22, t_2.SemiBold, 0.0f),
            TextStyleDefaults.createTextStyle(fontFamily, 14f, 20, t_2.SemiBold, 0.0f),
            TextStyleDefaults.createTextStyle(fontFamily, 15f, 22, t_2.Normal, 0.0f),
            TextStyleDefaults.createTextStyle(fontFamily, 14f, 20, t_2.Normal, 0.0f),
            TextStyleDefaults.createTextStyle(fontFamily, 12.5f, 17, t_2.Normal, 0.0f),
            TextStyleDefaults.createTextStyle(fontFamily, 14f, 20, t_2.SemiBold, 0.0f),
            TextStyleDefaults.createTextStyle(fontFamily, 12f, 16, t_2.SemiBold, 0.0f),
            TextStyleDefaults.createTextStyle(fontFamily, 11f, 16, t_2.SemiBold, 0.5f),
        )
    }

    // Shapes are positional from extraSmall to extraLarge, so each squircle size fills the
    // matching Material slot.
    val shapes = w2_2(
        M3Shapes.SquircleExtraSmall,
        M3Shapes.SquircleSmall,
        M3Shapes.SquircleMedium,
        M3Shapes.SquircleLarge,
        M3Shapes.SquircleExtraLarge,
    )

    MaterialTheme(colorScheme, shapes, typography) {
        // COMPACT provides an unspecified minimum size (no touch padding); other styles
        // re-provide the value already in scope.
        val minimumSize: Dp = if (style == ThemeStyle.COMPACT) {
            Dp.Unspecified
        } else {
            // This reads the value provided outside this composable, so non-compact styles keep
            // whatever minimum size the caller already had.
            LocalMinimumInteractiveComponentSize.current
        }
        // Content color and minimum size apply to everything inside content, because it is
        // composed inside this provider.
        CompositionLocalProvider(
            LocalContentColor provides colorScheme.onBackground,
            LocalMinimumInteractiveComponentSize provides minimumSize,
            content = content,
        )
    }
}
