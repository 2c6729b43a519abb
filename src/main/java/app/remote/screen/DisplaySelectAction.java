/*
 * Click action for one entry in a display picker. It hides the picker, then asks for a display
 * switch only when the tapped index differs from the display the state reports.
 */
package app.remote.screen;

import app.androidlink.remote.ui.RemoteScreenEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class DisplaySelectAction implements Function0 {

    public final int displayIndex;
    public final RemoteScreenUiState state;
    public final Function1 onEvent;
    public final MutableState visible;

    /**
     * The argument order puts onEvent before state, unlike the field order.
     */
    public DisplaySelectAction(int displayIndex, Function1 onEvent, RemoteScreenUiState state, MutableState visible) {
        this.displayIndex = displayIndex;
        this.state = state;
        this.onEvent = onEvent;
        this.visible = visible;
    }

    @Override
    public final Object invoke() {
        // The picker is hidden first even when no event follows, so tapping the current display
        // only closes it.
        visible.setValue(Boolean.FALSE);
        int currentDisplay = state.getDisplay();
        // With display 1 current, tapping index 1 sends nothing, while tapping 2 sends
        // ChooseDisplay(2).
        if (displayIndex != currentDisplay) {
            onEvent.invoke(new RemoteScreenEvent.ChooseDisplay(displayIndex));
        }
        return Unit.INSTANCE;
    }
}
