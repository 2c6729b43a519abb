package app.remote.screen;

import app.androidlink.remote.ui.PickerComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Calls MacTab with every captured argument. The stored flags get their low bit set before update,
 * so for example flags 0 becomes update(1).
 */
public final class LabelLambda implements Function2 {

    public final String label;
    public final float width;
    public final Function0 onClick;
    public final Function1 onChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final int flags;

    public LabelLambda(String label, float width, Function0 onClick, Function1 onChange, Modifier modifier,
                       boolean enabled, int flags) {
        this.label = label;
        this.width = width;
        this.onClick = onClick;
        this.onChange = onChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        PickerComposablesKt.MacTab(label, width, onClick, onChange, modifier, enabled, composer, flags);
        return Unit.INSTANCE;
    }
}
