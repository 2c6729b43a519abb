package theme

import androidx.compose.runtime.Composer
import app.ui.theme.DynamicColorTheme

/** The app theme: dynamic colour, dark mode and touch sizing around [content]. */
object Theme {
    @JvmStatic
    fun AppTheme(
        style: ThemeStyle?,
        useDynamicColors: Boolean,
        dark: Boolean,
        animationsDisabled: Boolean,
        content: (Composer, Int) -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = DynamicColorTheme.ThemedContent(style, useDynamicColors, dark, animationsDisabled, content, composer, changed, defaults)

    val LocalSpacing get() = app.ui.theme.LocalSpacing
}

/** [Theme.AppTheme] under the name the link screens use. */
fun LinkTheme(
    style: ThemeStyle?,
    useDynamicColors: Boolean,
    dark: Boolean,
    animationsDisabled: Boolean,
    content: (Composer, Int) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = DynamicColorTheme.ThemedContent(style, useDynamicColors, dark, animationsDisabled, content, composer, changed, defaults)

/** The app theme with every setting at its default, around [content]. */
object Themes {
    @JvmStatic
    fun AppTheme(content: (Composer, Int) -> Unit, composer: Composer, changed: Int) =
        DynamicColorTheme.ThemedContent(null, false, false, false, content, composer, 0, 15)
}
