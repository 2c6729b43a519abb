package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out ToFinishSerializer.INSTANCE instead of building a new serializer.
 */
public final class ToFinishCompanion {
    public final a_2 serializer() {
        return ToFinishSerializer.INSTANCE;
    }
}
