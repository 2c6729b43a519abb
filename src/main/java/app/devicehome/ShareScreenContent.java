package app.devicehome;

import app.androidlink.share.adapters.ShareActivity;
import app.androidlink.share.ui.ShareUiKt;
import app.callbacks.DispatchingReference;
import app.share.ShareUiState;
import app.ui.ErrorViews;
import app.ui.theme.DynamicColorTheme;

import composables.ComposableLambda;

import functions.Callback;
import functions.Function2;

import viewmodels.ShareViewModel;

import base.Unit;

import runtime.Composer;
import runtime.ComposerKt;
import runtime.EmptyComposerSlot;
import runtime.SizedCache;

/**
 * Provides the share screen: theme wrapper, error fallback and the share content bound to the view model.
 */
public final class ShareScreenContent implements Function2 {

    public final int phase;    // 0 = theme, 1 = error fallback, otherwise share content
    public final ShareActivity activity;

    public ShareScreenContent(ShareActivity activity, int phase) {
        this.phase = phase;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Unit unit = Unit.INSTANCE;
        int phase = this.phase;
        ShareActivity activity = this.activity;

        switch (phase) {
            // App theme around the error fallback
            case 0: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Each phase builds only the next one, with the same activity: 0 wraps 1 in the
                // theme, and 1 wraps 2 in the error fallback.
                DynamicColorTheme.apply(null, false, false, false,
                        ComposableLambda.rememberLambda(-127409728, new ShareScreenContent(activity, 1), composer),
                        composer, 24576, 15);
                return unit;
            }
            // Error fallback around the share content
            case 1: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                ErrorViews.ErrorFallback(
                        ComposableLambda.rememberLambda(-214360845, new ShareScreenContent(activity, 2), composer), composer, 6);
                return unit;
            }
            // Share content bound to the current view model, if any
            default: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // The setup lambda is built only while the slot still holds the EMPTY marker.
                // Later compositions reuse the stored instance, so launchedEffect always gets the
                // same object.
                Object cached = composer.rememberedValue();
                SizedCache emptySlot = EmptyComposerSlot.EMPTY;
                if (cached == emptySlot) {
                    cached = new ShareSetupContinuation(2, null, 0);
                    composer.updateRememberedValue(cached);
                }
                // The key is the constant Unit, so the key never changes between compositions.
                ComposerKt.launchedEffect((Function2) cached, unit, composer);

                ShareViewModel viewModel = (ShareViewModel) ComposerKt.collectAsState(
                        activity.shareState, composer).getValue();
                // Null and non-null view models open groups with different keys. Both paths reach
                // the single endReplaceGroup below, so start and end stay balanced.
                if (viewModel == null) {
                    composer.startReplaceGroup(592598322);
                } else {
                    composer.startReplaceGroup(592598323);
                    ShareUiState uiState = (ShareUiState) ComposerKt.collectAsState(
                            viewModel.uiState, composer).getValue();
                    // changed is checked on every pass through this branch. A new view model
                    // instance forces a new dispatcher, so events never go to a replaced view
                    // model.
                    boolean changedViewModel = composer.changed(viewModel);
                    Object dispatcher = composer.rememberedValue();

                    if (changedViewModel || dispatcher == emptySlot) {
                        // The name and signature strings must match ShareViewModel.onEvent.
                        dispatcher = new DispatchingReference(1, viewModel, ShareViewModel.class,
                                "onEvent", "onEvent(Lapp/androidlink/share/ui/ShareEvent;)V", 0, 3);
                        composer.updateRememberedValue(dispatcher);
                    }
                    ShareUiKt.ShareContent(uiState, (Callback) dispatcher,
                            null, composer, 8);
                }
                composer.endReplaceGroup(false);
                return unit;
            }
        }
    }
}
