/*
 * Wraps a string-to-string avatar map as a Paged payload. AvatarListSerializer encodes it, taking
 * the map's serializer from the companion's array, which is built lazily on first use.
 */
package app.androidlink.messages2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = AvatarListSerializer::class)
data class AvatarList(
    val avatars: Map<String, String>,
) : Paged {
    companion object {
        /** The avatars map's serializer, read by AvatarListSerializer. */
        internal val childSerializers: Array<Lazy<KSerializer<Map<String, String>>>> =
            arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), String.serializer()) })
    }
}
