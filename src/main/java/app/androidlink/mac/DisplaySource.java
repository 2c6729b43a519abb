/*
 * Three display sources, serialized by a string-named EnumSerializer that is built once, on first
 * demand.
 */
package app.androidlink.mac;

@kotlinx.serialization.Serializable
public enum DisplaySource {
    BuiltIn, External, Device;

    public static final LazyCompanion Companion = new LazyCompanion();
    // serializer, created lazily on first use
    public static final Object cachedSerializer;

    static {
        // In PUBLICATION mode several threads may build a serializer at the same time, but only
        // one value is published and every reader sees that value.
        cachedSerializer = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION,
                () -> new kotlinx.serialization.internal.EnumSerializer<>("app.androidlink.mac.DisplaySource", values()));
    }
}
