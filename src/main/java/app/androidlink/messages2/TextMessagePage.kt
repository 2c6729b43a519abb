/*
 * Defines Page, a serializable page of TextPhoto items and a more flag, encoded by
 * TextMessagePageSerializer. Its internal constructor throws MissingFieldException when mask bit 1
 * (items) is clear, and sets more to false when bit 2 is clear.
 */
package app.androidlink.messages2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
     * One page of items; [more] tells whether further items remain.
     */
    @Serializable(with = TextMessagePageSerializer::class)
    data class Page(
        val items: List<TextPhoto>,
        val more: Boolean,
    ) : Message {

        /** Deserialization constructor; [seen] has a bit set for each field present. */
        @OptIn(ExperimentalSerializationApi::class)
        internal constructor(seen: Int, items: List<TextPhoto>?, more: Boolean) : this(
            if ((seen and 1) != 1) throw MissingFieldException("items", TextMessagePageSerializer.descriptor.serialName) else items!!,
            if ((seen and 2) == 0) false else more,
        )

        companion object {
            // Slot 0 must stay non-null because the serializer reads it with !!. more needs no
            // entry here, so slot 1 is null.
            internal val childSerializers: Array<Lazy<KSerializer<List<TextPhoto>>>?> = arrayOf(
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(TextPhoto.serializer()) },
                null,
            )
        }
    }
