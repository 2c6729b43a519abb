@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

/**
 * messages defaults to empty, so a Removed may carry only an id.
 */
@Serializable
data class Removed(
    val id: String,
    val messages: List<Long> = emptyList(),
) : Message {
    companion object {
        // The factories below take the seen-bit mask of the hand-written serializers; a required
        // field that was not seen throws MissingFieldException naming it.
        @JvmField
        val c: Array<kotlin.Lazy<kotlinx.serialization.KSerializer<Any?>>?> = arrayOf(null, lazy(LazyThreadSafetyMode.PUBLICATION) { kotlinx.serialization.builtins.ListSerializer(Long.serializer()) as kotlinx.serialization.KSerializer<Any?> })

        internal operator fun invoke(seen0: Int, id: String?, messages: List<Any?>?): Removed {
            if (1 != (seen0 and 1)) kotlinx.serialization.internal.throwMissingFieldException(seen0, 1, TextMessageRemovedSerializer.descriptor)
            return Removed(id as String, if ((seen0 and 2) == 0) emptyList() else messages as List<Long>)
        }
    }
}
