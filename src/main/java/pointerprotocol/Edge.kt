package pointerprotocol

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The screen edge where the pointer crosses between the Mac and the phone. */
@Serializable
enum class Edge {
    Left,
    Top,
    Right,
    Bottom;

    companion object {
        /** The enum's serializer, made on first use. */
        @JvmField
        val serializerLazy: Lazy<KSerializer<Edge>> = lazy(LazyThreadSafetyMode.PUBLICATION) { serializer() }
    }
}
