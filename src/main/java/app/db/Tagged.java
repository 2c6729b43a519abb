package app.db;

@ch.g_2
public interface Tagged {
    /**
     * Exposes SignalMessageSerializer.INSTANCE directly on the interface as its Companion.
     */
    SignalMessageSerializer Companion = SignalMessageSerializer.INSTANCE;

    String tag();
}
