/*
 * Packs the arguments of one AboutScreen call into a Kotlin Function2, so Compose can run it later
 * with a composer and change flags. invoke forwards every stored argument unchanged and returns
 * Unit.
 */
package about;

import aboutscreen.AboutScreenKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AboutScreenComposable implements Function2 {
    public final AboutUiState uiState;
    public final Function1 onEvent;
    public final Modifier modifier;
    public final Function0 onClick;
    public final String title;
    public final String subtitle;

    /**
     * The trailing int is accepted but not stored.
     */
    public AboutScreenComposable(AboutUiState uiState, Function1 onEvent, Modifier modifier, Function0 onClick, String title, String subtitle, int unused) {
        this.uiState = uiState;
        this.onEvent = onEvent;
        this.modifier = modifier;
        this.onClick = onClick;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // The line above only checks that the incoming flags are a non-null Integer. AboutScreen
        // always gets updateChangedFlags(9), not the caller's value.
        AboutScreenKt.AboutScreen(
                uiState, onEvent, modifier, onClick, title, subtitle,
                (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(9));
        return Unit.INSTANCE;
    }
}
