package app.devicehome2;

import qf.z_2;

public final class CombineInputs extends xf.i_2 implements gg.h_2 {
    public boolean decoding;
    public boolean overLink;
    public boolean linkUp;
    public boolean paused;

    @Override
    public final Object g(Object decodingArg, Object overLinkArg, Object linkUpArg, Object pausedArg, Object continuationArg) {
        // Each argument must be a non-null Boolean; a null throws NullPointerException when
        // unboxed.
        boolean decodingValue = (boolean) ((Boolean) decodingArg).booleanValue();
        boolean overLinkValue = (boolean) ((Boolean) overLinkArg).booleanValue();
        boolean linkUpValue = (boolean) ((Boolean) linkUpArg).booleanValue();
        boolean pausedValue = (boolean) ((Boolean) pausedArg).booleanValue();
        // A fresh instance per call, so separate invocations never share the four fields. The 5
        // matches four values plus the continuation.
        CombineInputs combineInputs = new CombineInputs(5, (vf.c_2) continuationArg);
        combineInputs.decoding = decodingValue;
        combineInputs.overLink = overLinkValue;
        combineInputs.linkUp = linkUpValue;
        combineInputs.paused = pausedValue;

        return combineInputs.l(z_2.a);
    }

    @Override
    public final Object l(Object result) {
        boolean decoding = this.decoding;
        boolean overLink = this.overLink;
        boolean linkUp = this.linkUp;
        boolean paused = this.paused;
        qf.a_2.e(result);
        return new Inputs2(decoding, overLink, linkUp, paused);
    }

    public CombineInputs(int arity, vf.c_2 continuation) {
        super(arity, continuation);
    }
}
