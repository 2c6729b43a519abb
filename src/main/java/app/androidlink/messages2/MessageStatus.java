package app.androidlink.messages2;

import kotlinx.serialization.Serializable;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@Serializable
public enum MessageStatus {
    Sending,
    Sent,
    Delivered,
    Failed;

    public static final MessageStatusCompanion Companion = new MessageStatusCompanion();
    public static final Object cachedSerializer;

    static {
        SerializerProvider serializerProvider = new SerializerProvider(7);
        cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, serializerProvider);
    }
}
