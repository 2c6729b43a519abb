/*
 * Two-argument callback that draws one of several small themed elements, chosen by kind and shaped
 * by a single enabled flag. Kinds 0 to 2 draw the same spacer, 3 shows a banner or a spinner, 4
 * draws a typing cursor, and any other kind draws a divider. Except for kind 4, each branch
 * decodes the Integer into composer flags and either draws or skips the group.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import app.androidlink.remote.ui.RemoteScreens;
import app.ui.theme.ColorSchemeState;
import app.ui.theme.DynamicColorTheme;
import app.ui.widgets.ComponentsKt;
import app.ui.widgets.ComponentsKt2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import app.ui.theme.ThemeTokensKt;
import layout.Indicators;
import runtime.RuntimeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedComposable implements Function2 {
    public final int kind;
    public final boolean enabled;

    /**
     * Always produces kind 4, the typing cursor; the int argument is not stored.
     */
    public ThemedComposable(int i, boolean z) {
        this.kind = 4;
        this.enabled = z;
    }

    /**
     * Takes kind from i; the byte is not read.
     */
    public ThemedComposable(boolean z, int i, byte b) {
        this.kind = i;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        int i = this.kind;
        boolean z = this.enabled;
        switch (i) {
            case 0:
                Composer composer2 = (Composer) composer;
                // Only the lowest two bits of the Integer are read here, to decide between drawing
                // and skipping.
                int intValue = ((Integer) obj).intValue();
                // The first argument tells the composer whether the body must run: flags 2 give
                // false, flags 3 give true. The skip branch must call skipToGroupEnd.
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Spacer size is 64 when enabled and 88 otherwise; kinds 1 and 2 repeat this
                    // exact call.
                    ComponentsKt2.showSpacer(null, z ? 64 : 88, composer2, 0, 5);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) composer;
                int intValue2 = ((Integer) obj).intValue();
                if (composer3.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    ComponentsKt2.showSpacer(null, z ? 64 : 88, composer3, 0, 5);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer4 = (Composer) composer;
                int intValue3 = ((Integer) obj).intValue();
                if (composer4.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    ComponentsKt2.showSpacer(null, z ? 64 : 88, composer4, 0, 5);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer5 = (Composer) composer;
                int intValue4 = ((Integer) obj).intValue();
                if (composer5.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    // Each branch opens a group with its own key, and the shared end call closes
                    // it. Starts and ends must stay balanced.
                    if (z) {
                        composer5.startReplaceableGroup(1778552248);
                        ComponentsKt.Banner(null, composer5, 0);
                    } else {
                        composer5.startReplaceableGroup(1778552809);
                        // The disabled path shows a spinner sized to 20 through sizedDp on the
                        // empty Modifier.
                        Indicators.spinner(ThemeTokensKt.sizedDp(Modifier.Companion, 20), composer5, 0);
                    }
                    composer5.endReplaceableGroup();
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj).getClass();
                // Kind 4 never decodes the Integer, only checks its type, and always passes
                // normalized flags built from 1.
                RemoteScreens.TypingCursor(z, (Composer) composer, RuntimeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer6 = (Composer) composer;
                int intValue5 = ((Integer) obj).intValue();
                if (composer6.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    Color color = null;
                    if (z) {
                        composer6.startReplaceableGroup(1046328409);
                        // Reads the primary color through composer.consume inside its own group,
                        // then boxes it as a Color for the divider.
                        long j = ((ColorSchemeState) composer6.consume(DynamicColorTheme.slideSpec)).getPrimary();
                        composer6.endReplaceableGroup();
                        color = (Color) ThemeTokensKt.boxedColor(j);
                    } else {
                        // The disabled branch opens and closes an empty group under a different
                        // key, so both paths leave one balanced group while color stays null.
                        composer6.startReplaceableGroup(-1923544885);
                        composer6.endReplaceableGroup();
                    }
                    // enabled is also passed as the divider's first argument, besides choosing
                    // whether it gets a color.
                    ComponentsKt2.showDividerLine(z, null, false, 0.0f, color, composer6, 384, 10);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
