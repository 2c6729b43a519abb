package app.db;

@kotlinx.serialization.Serializable
public interface Tagged {
    /**
     * Exposes SignalMessageSerializer.INSTANCE directly on the interface as its Companion.
     */
    SignalMessageSerializer Companion = SignalMessageSerializer.INSTANCE;

    String tag();

    /** Lets Kotlin read the tag as a property, `signal.tag`. */
    default String getTag() {
        return tag();
    }
}
