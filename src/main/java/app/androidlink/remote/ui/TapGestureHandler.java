package app.androidlink.remote.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import androidx.compose.ui.input.pointer.PointerInputScope;

import app.remote.screen.EventForwarder;

public final class TapGestureHandler implements PointerInputEventHandler {
    public final kotlin.jvm.functions.Function1 onTap;

    public TapGestureHandler(kotlin.jvm.functions.Function1 callback) {
        this.onTap = callback;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerScope, kotlin.coroutines.Continuation continuation) {
        // Only the forwarded tap callback varies; mask 7 leaves double tap, long press and press at
        // their defaults.
        Object result = androidx.compose.foundation.gestures.TapGestureDetectorKt.detectTapGestures$default(pointerScope, null, null, null, new EventForwarder(this.onTap, 4), continuation, 7, null);
        // The suspension marker must pass through unchanged; any other result becomes Unit.
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }
}
