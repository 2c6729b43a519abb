package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out DraftSerializer.INSTANCE instead of building a new serializer.
 */
public final class DraftCompanion {
    public final a_2 serializer() {
        return DraftSerializer.INSTANCE;
    }
}
