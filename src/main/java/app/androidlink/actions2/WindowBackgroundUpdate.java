/*
 * Suspend block whose two modes never suspend and share one long value. Mode 0 paints the
 * MainActivity window background with the color that MainActivity.argbOf derives from the long.
 * Mode 1 unpacks the long into a DisplaySize, fits it through the activity's DecoderFitter cache
 * and returns the fitted size.
 */
package app.androidlink.actions2;

import android.graphics.drawable.ColorDrawable;

import app.androidlink.MainActivity;
import app.display.DecoderFitter;
import app.display2.DisplaySize;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.HashMap;

public final class WindowBackgroundUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;

    public final MainActivity activity;

    /**
     * A color in mode 0, but two packed 32-bit ints in mode 1.
     */
    public final long colorValue;

    public WindowBackgroundUpdate(MainActivity mainActivity, long j, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.activity = mainActivity;
        this.colorValue = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (mode) {
            case 0:
                return new WindowBackgroundUpdate(activity, colorValue, continuation, 0);
            default:
                return new WindowBackgroundUpdate(activity, colorValue, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Mode 0 drops its body's result and returns Unit, while mode 1 returns what invokeSuspend
        // gives, which is the fitted DisplaySize.
        switch (mode) {
            case 0:
                WindowBackgroundUpdate windowBackgroundUpdate = new WindowBackgroundUpdate(this.activity, this.colorValue, (Continuation) obj2, 0);
                Unit unit = Unit.INSTANCE;
                windowBackgroundUpdate.invokeSuspend(unit);
                return unit;
            default:
                return ((WindowBackgroundUpdate) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (mode) {
            case 0:
                ResultKt.throwOnFailure(obj);
                this.activity.getWindow().setBackgroundDrawable(new ColorDrawable(MainActivity.argbOf(this.colorValue)));
                return Unit.INSTANCE;
            default: {
                ResultKt.throwOnFailure(obj);
                DecoderFitter fitter = activity.bridge;
                long j = this.colorValue;
                // The high 32 bits give the first dimension and the low 32 bits the second; e.g.
                // (1920L << 32) | 1080 gives 1920 and 1080, and the rotated size is 1080 by 1920.
                int i = (int) (j >> 32);
                int i2 = (int) (4294967295L & j);
                DisplaySize displaySize = new DisplaySize(i, i2);
                DisplaySize fitted;
                // Locking the fitter keeps the emptiness check, the lookup and the inserts on its
                // cache together when several callers fit sizes at once.
                synchronized (fitter) {
                    DisplaySize rotated = new DisplaySize(i2, i);
                    // Read before any insert, so the rotated entry below is added only by the call
                    // that finds the cache empty.
                    boolean wasEmpty = fitter.cache.isEmpty();
                    HashMap cache = fitter.cache;
                    Object cached = cache.get(displaySize);
                    // fitToDecoder runs only on a cache miss; later requests for the same size get
                    // the stored value.
                    if (cached == null) {
                        cached = DecoderFitter.fitToDecoder(displaySize);
                        cache.put(displaySize, cached);
                    }
                    // on first use also cache the rotated size
                    if (wasEmpty) {
                        HashMap cache2 = fitter.cache;
                        if (cache2.get(rotated) == null) {
                            cache2.put(rotated, DecoderFitter.fitToDecoder(rotated));
                        }
                    }
                    fitted = (DisplaySize) cached;
                }
                return fitted;
            }
        }
    }
}
