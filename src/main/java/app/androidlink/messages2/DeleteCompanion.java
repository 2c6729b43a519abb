package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out DeleteSerializer.INSTANCE instead of building a new serializer.
 */
public final class DeleteCompanion {
    public final a_2 serializer() {
        return DeleteSerializer.INSTANCE;
    }
}
