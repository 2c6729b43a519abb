package app.androidlink.messages2;

import ch.a_2;

import qf.g_2;

/**
 * Unlike the other companions, this reads the serializer through getValue on
 * MessageStatus.cachedSerializer.
 */
public final class MessageStatusCompanion {
    public final a_2 serializer() {
        return (a_2) ((g_2) MessageStatus.cachedSerializer).getValue();
    }
}
