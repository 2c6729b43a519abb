package app.remote.screen;

import app.androidlink.remote.ui.RemoteInputScreenKt;
import s0.t2_2;
import androidx.compose.foundation.layout.WindowInsets;

/**
 * Two composables share one class. $switching, set only by the constructor, decides which call
 * invoke makes and how the Object fields are cast back.
 */
public final class ComposableLambda implements kotlin.jvm.functions.Function2 {
    public final int $switching;
    public final int val$$$changed;
    public final Object val$content;
    public final Object val$layout;
    public final kotlin.Function val$onEvent;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl val$rendering;
    public final Object val$state;
    public final Object val$slot;

    /**
     * Mode 1. The trailing int is ignored, and changed is passed to t2_2.b as its first argument
     * rather than used for flags.
     */
    public ComposableLambda(int changed, androidx.compose.runtime.internal.ComposableLambdaImpl rendering, androidx.compose.runtime.internal.ComposableLambdaImpl state, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function2 onEvent, WindowInsets layout, kotlin.jvm.functions.Function2 slot, int unused) {
        this.$switching = 1;
        this.val$$$changed = changed;
        this.val$rendering = rendering;
        this.val$state = state;
        this.val$content = content;
        this.val$onEvent = onEvent;
        this.val$layout = layout;
        this.val$slot = slot;
    }

    /**
     * Mode 0. Fields are stored as Object and recovered by cast in invoke, so the constructor and
     * the branch must agree on each field's type.
     */
    public ComposableLambda(RemoteScreenUiState state, ShowingState content, kotlin.jvm.functions.Function1 onEvent, androidx.compose.runtime.internal.ComposableLambdaImpl rendering, kotlin.jvm.functions.Function3 layout, androidx.compose.foundation.layout.PaddingValues slot, int changed) {
        this.$switching = 0;
        this.val$state = state;
        this.val$content = content;
        this.val$onEvent = onEvent;
        this.val$rendering = rendering;
        this.val$layout = layout;
        this.val$slot = slot;
        this.val$$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Any value other than 0 takes the t2_2.b branch.
        switch (this.$switching) {
            case 0:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).getClass();
                // Mode 0 derives its flags from the captured changed value with bit 0 set.
                int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.val$$$changed | 1);
                RemoteInputScreenKt.EventContent((RemoteScreenUiState) this.val$state, (ShowingState) this.val$content, (kotlin.jvm.functions.Function1) this.val$onEvent, this.val$rendering, (kotlin.jvm.functions.Function3) this.val$layout, (androidx.compose.foundation.layout.PaddingValues) this.val$slot, composer2, $dirty);
                break;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                // Mode 1 always uses the constant 1 for its flags.
                int $dirty2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                t2_2.b(this.val$$$changed, this.val$rendering, (androidx.compose.runtime.internal.ComposableLambdaImpl) this.val$state, (kotlin.jvm.functions.Function2) this.val$content, (kotlin.jvm.functions.Function2) this.val$onEvent, (WindowInsets) this.val$layout, (kotlin.jvm.functions.Function2) this.val$slot, composer3, $dirty2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
