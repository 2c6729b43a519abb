package app.remote.screen;

import app.androidlink.remote.ui.PickerComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Calls ShortcutRow with the captured arguments. The last constructor argument is not stored, and
 * the flags passed are always update(1).
 */
public final class ComposeCallbackLambda implements Function2 {

    public final RemoteScreenUiState state;
    public final Function1 onEvent;
    public final boolean enabled;
    public final boolean active;

    public ComposeCallbackLambda(RemoteScreenUiState state, Function1 onEvent, boolean enabled, boolean active, int unused) {
        this.state = state;
        this.onEvent = onEvent;
        this.enabled = enabled;
        this.active = active;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        PickerComposablesKt.ShortcutRow(state, onEvent, enabled, active, composer, flags);
        return Unit.INSTANCE;
    }
}
