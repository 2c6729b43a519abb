package app.androidlink.remote.ui;

import rg.v;

/**
 * One-shot coroutine body that reports the layout's two dimensions as a PictureSized event.
 */
public final class PictureSizeEmitter extends xf.i_2 implements gg.e_2 {
    public final gg.c_2 onEvent;
    public final androidx.compose.foundation.layout.c_2 layoutCoords;

    public PictureSizeEmitter(gg.c_2 callback, androidx.compose.foundation.layout.c_2 layoutCoords, vf.c_2 continuation) {
        super(2, continuation);
        this.onEvent = callback;
        this.layoutCoords = layoutCoords;
    }

    @Override
    public final vf.c_2 j(Object obj, vf.c_2 continuation) {
        // A fresh instance per run, so one continuation is never shared between runs.
        return new PictureSizeEmitter(this.onEvent, this.layoutCoords, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PictureSizeEmitter emitter = (PictureSizeEmitter) j((v) scope, (vf.c_2) continuation);
        qf.z_2 unit = qf.z_2.a;
        emitter.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        qf.a_2.e(obj);
        // Sizes are read when the coroutine runs, not when it is created. The order is c() then
        // b().
        this.onEvent.invoke(new RemoteScreenEvent.PictureSized(this.layoutCoords.c(), this.layoutCoords.b()));
        return qf.z_2.a;
    }
}
