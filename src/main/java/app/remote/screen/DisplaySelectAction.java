package app.remote.screen;

import app.androidlink.remote.ui.RemoteScreenEvent;
import base.Unit;
import functions.Action;
import functions.Callback;
import runtime.CallbackState;

public final class DisplaySelectAction implements Action {

    public final int displayIndex;
    public final RemoteScreenUiState state;
    public final Callback onEvent;
    public final CallbackState visible;

    public DisplaySelectAction(int displayIndex, Callback onEvent, RemoteScreenUiState state, CallbackState visible) {
        this.displayIndex = displayIndex;
        this.state = state;
        this.onEvent = onEvent;
        this.visible = visible;
    }

    @Override
    public final Object invoke() {
        // The picker is hidden on every tap. ChooseDisplay is sent only when the tapped index
        // differs from the current display, so picking the current one sends nothing.
        visible.setValue(Boolean.FALSE);
        int currentDisplay = state.display;
        if (displayIndex != currentDisplay) {
            onEvent.invoke(new RemoteScreenEvent.ChooseDisplay(displayIndex));
        }
        return Unit.INSTANCE;
    }
}
