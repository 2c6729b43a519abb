package about;

import aboutscreen.AboutScreenKt;

import j1.r_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AboutSectionComposable implements Function2 {
    public final int variant; // which call site created this lambda; both render the same section
    public final List items;
    public final Function1 onEvent;
    public final r_2 modifier;
    public final int changed;

    public AboutSectionComposable(List items, Function1 onEvent, r_2 modifier, int changed, int variant) {
        this.variant = variant;
        this.items = items;
        this.onEvent = onEvent;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * Inside invoke, changed is the parameter and only gets a type check. The flags come from the
     * field this.changed.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // The low bit is always set: a stored 6 goes in as 7.
        int bits = x0.b_2.z(this.changed | 1);
        switch (variant) {
            case 0:
                AboutScreenKt.AboutSection(items, onEvent, modifier, (x0.r_2) composer, bits);
                break;
            default:
                AboutScreenKt.AboutSection(items, onEvent, modifier, (x0.r_2) composer, bits);
                break;
        }
        return Unit.INSTANCE;
    }
}
