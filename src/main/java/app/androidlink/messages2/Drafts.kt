@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

/**
 * Carries every draft (TextDraft, as TextDesk keeps them) as one Message; an empty list is allowed.
 */
@Serializable
data class Drafts(val drafts: List<TextDraft>) : Message {
    companion object {
        // The factories below take the seen-bit mask of the hand-written serializers; a required
        // field that was not seen throws MissingFieldException naming it.
        @JvmField
        val childSerializers: Array<kotlin.Lazy<kotlinx.serialization.KSerializer<Any?>>> = arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { kotlinx.serialization.builtins.ListSerializer(TextDraft.serializer()) as kotlinx.serialization.KSerializer<Any?> })

        internal operator fun invoke(seen0: Int, drafts: List<Any?>?): Drafts {
            if (1 != (seen0 and 1)) kotlinx.serialization.internal.throwMissingFieldException(seen0, 1, TextMessageDraftsSerializer.descriptor)
            return Drafts(drafts as List<TextDraft>)
        }
    }
}
