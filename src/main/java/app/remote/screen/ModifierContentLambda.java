package app.remote.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.androidlink.mac.KeyboardChoice;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.util.MessagingUtilsKt;

/**
 * Calls ChoiceCard with every captured argument. flags gets its low bit set before update, while
 * changed is passed on as stored; e.g. flags 4 becomes update(5).
 */
public final class ModifierContentLambda implements Function2 {

    public final KeyboardChoice model;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function1 onChange;
    public final Modifier modifier;
    public final float elevation;
    public final Function1 content;
    public final int flags;
    public final int changed;

    public ModifierContentLambda(KeyboardChoice model, boolean enabled, Function0 onClick, Function1 onChange,
                                 Modifier modifier, float elevation, Function1 content, int flags, int changed) {
        this.model = model;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onChange = onChange;
        this.modifier = modifier;
        this.elevation = elevation;
        this.content = content;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MessagingUtilsKt.ChoiceCard(model, enabled, onClick, onChange, modifier, elevation, content, composer, flags, this.changed);
        return Unit.INSTANCE;
    }
}
