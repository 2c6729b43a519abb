@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

/**
 * The texts still to finish (PendingMessage, "ToFinish"), as msg.tofinish carries them.
 */
@Serializable
data class ToFinishList(val items: List<PendingMessage>) : Message {
    companion object {
        // The factories below take the seen-bit mask of the hand-written serializers; a required
        // field that was not seen throws MissingFieldException naming it.
        @JvmField
        val childSerializers: Array<kotlin.Lazy<kotlinx.serialization.KSerializer<Any?>>> = arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { kotlinx.serialization.builtins.ListSerializer(PendingMessage.serializer()) as kotlinx.serialization.KSerializer<Any?> })

        internal operator fun invoke(seen0: Int, items: List<Any?>?): ToFinishList {
            if (1 != (seen0 and 1)) kotlinx.serialization.internal.throwMissingFieldException(seen0, 1, ToFinishListSerializer.descriptor)
            return ToFinishList(items as List<PendingMessage>)
        }
    }
}
