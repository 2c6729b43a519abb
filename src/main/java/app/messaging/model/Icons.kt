/*
 * Command message listing app strings; its companion holds the one list serializer that
 * IconsSerializer reuses everywhere.
 */
package app.messaging.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = IconsSerializer::class)
data class Icons(
    val apps: List<String>
) : CommandMessage {
    companion object {
        /**
         * PUBLICATION mode lets concurrent first calls each build a serializer but keeps only one.
         */
        val serializers: Array<Lazy<KSerializer<List<String>>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) }
        )
    }
}
