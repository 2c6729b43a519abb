package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out ToFinishListSerializer.INSTANCE instead of building a new serializer.
 */
public final class ToFinishListCompanion {
    public final a_2 serializer() {
        return ToFinishListSerializer.INSTANCE;
    }
}
