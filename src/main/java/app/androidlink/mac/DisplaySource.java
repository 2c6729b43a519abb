package app.androidlink.mac;

import app.serial.SerializerLambda;

@ch.g_2
public enum DisplaySource {
    /**
     * Declaration order sets the ordinals. Moving a constant changes its ordinal.
     */
    BuiltIn, External, Device;

    public static final LazyCompanion Companion = new LazyCompanion();
    // serializer, created lazily on first use
    public static final Object cachedSerializer;

    static {
        SerializerLambda factory = new SerializerLambda(22);
        cachedSerializer = qf.a_2.c(qf.h_2.PUBLICATION, factory);
    }
}
