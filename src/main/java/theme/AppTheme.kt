package theme

import androidx.compose.runtime.Composer
import app.ui.theme.DynamicColorTheme
import app.ui.theme.ThemeStyle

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
