/*
 * Coroutine block that reports a picture size once. invoke makes a fresh instance through j, bound
 * to the given continuation, and runs that instance's body l with Unit. l sends a
 * RemoteScreenEvent.PictureSized built from layoutCoords' c() and b() to the onEvent callback. It
 * then returns Unit directly, so the block finishes without suspending.
 */
package app.androidlink.remote.ui;

import kotlinx.coroutines.CoroutineScope;

public final class PictureSizeEmitter extends xf.i_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function1 onEvent;
    public final androidx.compose.foundation.layout.c_2 layoutCoords;

    public PictureSizeEmitter(kotlin.jvm.functions.Function1 callback, androidx.compose.foundation.layout.c_2 layoutCoords, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.onEvent = callback;
        this.layoutCoords = layoutCoords;
    }

    @Override
    public final kotlin.coroutines.Continuation j(Object obj, kotlin.coroutines.Continuation continuation) {
        // Copying both captured values into a new instance keeps each run's continuation apart
        // from this one's.
        return new PictureSizeEmitter(this.onEvent, this.layoutCoords, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PictureSizeEmitter emitter = (PictureSizeEmitter) j((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        emitter.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        qf.a_2.e(obj);
        this.onEvent.invoke(new RemoteScreenEvent.PictureSized(this.layoutCoords.c(), this.layoutCoords.b()));
        return kotlin.Unit.INSTANCE;
    }
}
