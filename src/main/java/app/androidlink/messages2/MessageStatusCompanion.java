/*
 * Casts MessageStatus.cachedSerializer to Lazy, so the first call builds the enum serializer and
 * later calls reuse it.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

import kotlin.Lazy;

public final class MessageStatusCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) MessageStatus.cachedSerializer).getValue();
    }
}
