/*
 * Builds the share screen as three nested composable function objects over one ShareActivity,
 * chosen by phase. Phase 0 applies DynamicColorTheme around a remembered phase-1 lambda. Phase 1
 * wraps a remembered phase-2 lambda in ErrorFallback. Phase 2 launches a remembered setup effect,
 * collects the activity's share state and, when a view model is present, renders ShareContent from
 * its UI state and sends events to its onEvent. Each phase first asks the composer whether to run,
 * and otherwise skips to the group end.
 */
package app.devicehome;

import app.androidlink.share.adapters.ShareActivity;
import app.androidlink.share.ui.ShareUiKt;
import app.callbacks.DispatchingReference;
import app.share.ShareUiState;
import app.ui.ErrorViews;
import app.ui.theme.DynamicColorTheme;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import viewmodels.ShareViewModel;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;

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
                // Bits 0-1 of changed equal to 2 mean no parameter changed; if the composer then
                // allows skipping, the whole body is skipped.
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // rememberComposableLambda with a fixed key keeps one lambda object for phase 1
                // across recompositions, so the theme content is not rebuilt each pass.
                DynamicColorTheme.apply(null, false, false, false,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(-127409728, true, new ShareScreenContent(activity, 1), composer, 54),
                        composer, 24576, 15);
                return unit;
            }
            // Error fallback around the share content
            case 1: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Same pattern one level down: the remembered phase-2 lambda becomes the content
                // shown inside the error fallback.
                ErrorViews.ErrorFallback(
                        ComposableLambdaKt.rememberComposableLambda(-214360845, true, new ShareScreenContent(activity, 2), composer, 54), composer, 6);
                return unit;
            }
            // Share content bound to the current view model, if any
            default: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // The slot holds the setup continuation. It is created only when the slot is still
                // empty, so every recomposition hands LaunchedEffect the same object.
                Object cached = composer.rememberedValue();
                Object emptySlot = Composer.Companion.getEmpty();
                if (cached == emptySlot) {
                    cached = new ShareSetupContinuation(2, null, 0);
                    composer.updateRememberedValue(cached);
                }
                // Keyed on Unit, which never changes, so the effect does not restart on
                // recomposition.
                EffectsKt.LaunchedEffect(unit, (Function2) cached, composer, 6);

                ShareViewModel viewModel = (ShareViewModel) SnapshotStateKt.collectAsState(
                        activity.getShareState(), null, composer, 0, 1).getValue();
                // Two distinct replace-group keys keep the null and non-null view-model branches
                // in separate groups. Both branches close with the single endReplaceGroup below.
                if (viewModel == null) {
                    composer.startReplaceGroup(592598322);
                } else {
                    composer.startReplaceGroup(592598323);
                    ShareUiState uiState = (ShareUiState) SnapshotStateKt.collectAsState(
                            viewModel.getUiState(), null, composer, 0, 1).getValue();
                    // The dispatcher is rebuilt when the view model instance changes or the slot
                    // is empty, so events always reach the view model now in use.
                    boolean changedViewModel = composer.changed(viewModel);
                    Object dispatcher = composer.rememberedValue();

                    if (changedViewModel || dispatcher == emptySlot) {
                        dispatcher = new DispatchingReference(1, viewModel, ShareViewModel.class,
                                "onEvent", "onEvent(Lapp/androidlink/share/ui/ShareEvent;)V", 0, 3);
                        composer.updateRememberedValue(dispatcher);
                    }
                    // The remembered dispatcher is cast to Function1 and used as the event
                    // handler; 8 and 4 are forwarded unchanged.
                    ShareUiKt.ShareContent(uiState, (Function1) dispatcher,
                            null, composer, 8, 4);
                }
                composer.endReplaceGroup();
                return unit;
            }
        }
    }
}
