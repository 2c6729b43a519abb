/*
 * A serializable peer kind whose constants each carry a short text label; isLocal is true only for
 * Device and Dialer.
 */
package app.db;

import app.designsystem.icons.ResourceFactory;

@kotlinx.serialization.Serializable
public enum PeerKind {
    Device("device"),
    Mac("mac"),
    Dialer("dial"),
    Answerer("answer");

    public static final LinkMethodCompanion Companion = new LinkMethodCompanion();
    public static final Object lazySerializer;
    public final String label;

    static {
        // The serializer is built lazily in PUBLICATION mode, so several threads reading it for
        // the first time may each run the factory, but all of them see one stored result.
        ResourceFactory serializerFactory = new ResourceFactory(19);
        lazySerializer = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, serializerFactory);
    }

    PeerKind(String str) {
        this.label = str;
    }

    public final boolean isLocal() {
        return this == Device || this == Dialer;
    }
}
