package app.androidlink.messages2;

import ch.a_2;

/**
 * ListBefore uses this as its Companion. It returns TextMessageListSerializer.INSTANCE.
 */
public final class TextMessageListCompanion {
    public final a_2 serializer() {
        return TextMessageListSerializer.INSTANCE;
    }
}
