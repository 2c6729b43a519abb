package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out AvatarListSerializer.INSTANCE instead of building a new serializer.
 */
public final class AvatarListCompanion {
    public final a_2 serializer() {
        return AvatarListSerializer.INSTANCE;
    }
}
