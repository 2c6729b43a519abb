/*
 * Four delivery states, serialized by an EnumSerializer that is created lazily and kept in
 * cachedSerializer, which MessageStatusCompanion unwraps.
 */
package app.androidlink.messages2;

import kotlinx.serialization.Serializable;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.EnumSerializer;

@Serializable
public enum MessageStatus {
    Sending,
    Sent,
    Delivered,
    Failed;

    public static final MessageStatusCompanion Companion = new MessageStatusCompanion();
    public static final Object cachedSerializer;

    static {
        // In PUBLICATION mode, racing threads may each build a serializer, but all of them then
        // see the first one stored.
        cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new EnumSerializer<>("app.androidlink.messages.domain.TextStatus", values()));
    }
}
