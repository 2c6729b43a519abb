package app.androidlink.remote.ui;

import kotlinx.coroutines.CoroutineScope;

/**
 * One-shot coroutine body that reports the layout's two dimensions as a PictureSized event.
 */
public final class PictureSizeEmitter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function1 onEvent;
    public final androidx.compose.foundation.layout.BoxWithConstraintsScope layoutCoords;

    public PictureSizeEmitter(kotlin.jvm.functions.Function1 callback, androidx.compose.foundation.layout.BoxWithConstraintsScope layoutCoords, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.onEvent = callback;
        this.layoutCoords = layoutCoords;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // A fresh instance per run, so one continuation is never shared between runs.
        return new PictureSizeEmitter(this.onEvent, this.layoutCoords, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PictureSizeEmitter emitter = (PictureSizeEmitter) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        emitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Sizes are read when the coroutine runs, not when it is created. The order is c() then
        // b().
        this.onEvent.invoke(new RemoteScreenEvent.PictureSized(this.layoutCoords.c(), this.layoutCoords.b()));
        return kotlin.Unit.INSTANCE;
    }
}
