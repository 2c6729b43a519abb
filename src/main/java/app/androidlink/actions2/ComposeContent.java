package app.androidlink.actions2;

import app.androidlink.MainActivity;
import app.androidlink.dispatch.DispatchAction;
import app.compat.ComposeUtils;
import app.devicehome.ShareSetupContinuation;
import app.ui.theme.DynamicColorTheme;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * mode 0 wraps the content in DynamicColorTheme, with a mode 1 instance as the inner content. mode
 * 1 draws the action button.
 */
public final class ComposeContent implements Function2 {
    public final int mode;

    public final DispatchAction action;

    public final kotlin.jvm.functions.Function1 callback;

    public ComposeContent(DispatchAction dispatchAction, kotlin.jvm.functions.Function1 callback, int mode) {
        this.mode = mode;
        this.action = dispatchAction;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean skip = false;
        switch (mode) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int flags = ((Integer) obj2).intValue();
                int requestCode = MainActivity.REQUEST_CODE_UNUSED;
                // The second argument is true unless the low two bits of flags equal 2; the else
                // branch is taken when the check fails.
                if (composer.shouldExecute((flags & 3) != 2 ? true : skip, flags & 1)) {
                    // The inner lambda is a mode 1 ComposeContent, so the themed content is the
                    // action button for the same action and callback.
                    DynamicColorTheme.ThemedContent(null, false, false, false, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-572311342, true, new ComposeContent(action, callback, 1), composer, 54), composer, 24576, 15);
                    Object remembered = composer.rememberedValue();
                    // A ShareSetupContinuation is built and stored only when the slot holds the
                    // androidx.compose.runtime.Composer.Companion.getEmpty() marker, so later passes reuse the stored one.
                    if (remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = new ShareSetupContinuation(2, null, 1);
                        composer.updateRememberedValue(remembered);
                    }
                    androidx.compose.runtime.EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) remembered, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int flags2 = ((Integer) obj2).intValue();
                int requestCode2 = MainActivity.REQUEST_CODE_UNUSED;
                if (composer2.shouldExecute((flags2 & 3) != 2 ? true : skip, flags2 & 1)) {
                    ComposeUtils.ActionButton(action, callback, null, composer2, 8);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
