package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out MessageForgetSerializer.INSTANCE instead of building a new serializer.
 */
public final class MessageForgetCompanion {
    public final a_2 serializer() {
        return MessageForgetSerializer.INSTANCE;
    }
}
