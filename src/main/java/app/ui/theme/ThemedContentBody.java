/*
 * Wraps a colour scheme, a theme style and the caller's content as a composable lambda object.
 * When Compose invokes it, it renders ThemeContentLambda with those three values, or skips when
 * nothing needs to run.
 */
package app.ui.theme;

import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The restartable content of {@link DynamicColorTheme#ThemedContent}: the themed body around the caller's content. */
public final class ThemedContentBody implements Function2<Composer, Integer, Unit> {
    public final ColorScheme colorScheme;
    public final ThemeStyle style;
    public final Function2<? super Composer, ? super Integer, Unit> content;

    public ThemedContentBody(ColorScheme colorScheme, ThemeStyle style, Function2<? super Composer, ? super Integer, Unit> content) {
        this.colorScheme = colorScheme;
        this.style = style;
        this.content = content;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // (changed & 3) == 2 marks no change from the caller; shouldExecute may then let the
        // composer skip, and skipToGroupEnd keeps the existing output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            ThemeContentLambdaKt.ThemeContentLambda(this.colorScheme, this.style, this.content, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
