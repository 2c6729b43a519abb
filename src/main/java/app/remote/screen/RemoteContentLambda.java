/*
 * Two composable bodies share this class, and kind picks one of them. Kind 0 draws a surface
 * container with rounded corners and even padding, whose body is a TonalContent lambda. Any other
 * kind draws an OptionGroup for the current keyboard choice, using a remembered selection handler.
 * Both read the runtime's changed int from the second argument and skip their whole group when
 * shouldExecute says no.
 */
package app.remote.screen;

import app.androidlink.remote.ui.PickerComposablesKt;
import base.Unit;
import app.ui.widgets.ComponentsKt2;
import composable.ComposableLambda;
import foundation.Insets;
import functions.Callback;
import functions.Function2;
import app.androidlink.handlers.SelectionHandler;
import app.androidlink.mac.KeyboardChoice;
import runtime.CallbackState;
import runtime.Composer;
import runtime.EmptyComposerSlot;
import shapes.RoundedShape;
import app.androidlink.texts.TonalContent;
import app.ui.theme.Dimens;
import theme.ExtensionsKt;
import app.ui.theme.ThemeDimens;

public final class RemoteContentLambda implements Function2 {

    public final int kind;
    public final RemoteScreenUiState state;
    public final Callback onEvent;
    public final CallbackState stateHolder;

    /**
     * The argument order puts onEvent before state.
     */
    public RemoteContentLambda(int kind, Callback onEvent, RemoteScreenUiState state, CallbackState stateHolder) {
        this.kind = kind;
        this.state = state;
        this.onEvent = onEvent;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) o1;
                int changed = ((Integer) o2).intValue();
                // The low bit, and whether the low two bits are not 2, go to shouldExecute.
                // Changed 2 passes (0, false), and changed 3 passes (1, true).
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composer.consume(ExtensionsKt.scaleSpec);
                    RoundedShape shape = ThemeDimens.spacingXLarge;
                    float padding = Dimens.spacing;
                    // The same spacing is applied on all four sides.
                    Insets contentPadding = new Insets(padding, padding, padding, padding);
                    // The TonalContent body is wrapped through ComposableLambda.rememberLambda
                    // with a fixed key and this composer before it is handed to the container.
                    ComponentsKt2.showSurfaceContainer(null, shape, contentPadding, null,
                            ComposableLambda.rememberLambda(-488576207,
                                    new TonalContent(state, onEvent, stateHolder, 10), composer),
                            composer, 24576, 9);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o1;
                int changed = ((Integer) o2).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    KeyboardChoice selected = state.keyboardChoice;
                    Callback onEvent = this.onEvent;
                    // A new handler is built only when onEvent differs from the one this slot last
                    // saw, or on first composition while the slot is still EMPTY. Otherwise the
                    // stored instance is reused, so OptionGroup gets the same callback object
                    // across recompositions.
                    boolean changed2 = composer.changed(onEvent);
                    Object obj = composer.rememberedValue();
                    if (changed2 || obj == EmptyComposerSlot.EMPTY) {
                        obj = new SelectionHandler(2, onEvent, stateHolder);
                        composer.updateRememberedValue(obj);
                    }
                    // The remembered slot is untyped, so the handler is cast to Callback here.
                    PickerComposablesKt.OptionGroup(selected, (Callback) obj, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
