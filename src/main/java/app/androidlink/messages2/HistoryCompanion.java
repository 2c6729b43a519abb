package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out HistorySerializer.INSTANCE instead of building a new serializer.
 */
public final class HistoryCompanion {
    public final a_2 serializer() {
        return HistorySerializer.INSTANCE;
    }
}
