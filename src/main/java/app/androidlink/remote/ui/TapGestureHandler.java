package app.androidlink.remote.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import b2.z_2;

import app.remote.screen.EventForwarder;

import u.j2;

public final class TapGestureHandler implements PointerInputEventHandler {
    public final gg.c_2 onTap;

    public TapGestureHandler(gg.c_2 callback) {
        this.onTap = callback;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(z_2 pointerScope, vf.c_2 continuation) {
        // Only the forwarded tap callback varies; the null slots and trailing 7 are passed as they
        // stand.
        Object result = j2.e(pointerScope, null, null, new EventForwarder(this.onTap, 4), continuation, 7);
        // The suspension marker must pass through unchanged; any other result becomes Unit.
        return result == wf.a_2.COROUTINE_SUSPENDED ? result : qf.z_2.a;
    }
}
