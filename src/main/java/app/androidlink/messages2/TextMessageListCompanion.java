/*
 * Returns TextMessageListSerializer.INSTANCE; ListBefore exposes an instance of this companion as
 * its Companion.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class TextMessageListCompanion {
    public final KSerializer serializer() {
        return TextMessageListSerializer.INSTANCE;
    }
}
