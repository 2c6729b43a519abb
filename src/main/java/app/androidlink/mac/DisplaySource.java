package app.androidlink.mac;

import app.serial.SerializerLambda;

@kotlinx.serialization.Serializable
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
        cachedSerializer = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, factory);
    }
}
