package app.androidlink.messages2;

import ch.g_2;

import qf.a_2;
import qf.h_2;

@g_2
public enum MessageStatus {
    Sending,
    Sent,
    Delivered,
    Failed;

    public static final MessageStatusCompanion Companion = new MessageStatusCompanion();
    public static final Object cachedSerializer;

    static {
        SerializerProvider serializerProvider = new SerializerProvider(7);
        cachedSerializer = a_2.c(h_2.PUBLICATION, serializerProvider);
    }
}
