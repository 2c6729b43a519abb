package app.androidlink.remote.ui;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import androidx.compose.ui.input.pointer.PointerInputScope;

import app.remote.screen.EventForwarder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function3;

public final class TapGestureHandler implements PointerInputEventHandler {
    public final kotlin.jvm.functions.Function1 onTap;

    /** detectTapGestures' own default for onPress: a press that does nothing. */
    private static final Function3 NO_PRESS = (scope, offset, continuation) -> kotlin.Unit.INSTANCE;

    public TapGestureHandler(kotlin.jvm.functions.Function1 callback) {
        this.onTap = callback;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        // Only the forwarded tap callback varies; double tap and long press stay off and a press
        // does nothing (detectTapGestures' defaults, which Java cannot take through $default).
        Object result = TapGestureDetectorKt.detectTapGestures(pointerScope, null, null, NO_PRESS, new EventForwarder(this.onTap, 4), continuation);
        // The suspension marker must pass through unchanged; any other result becomes Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }
}
