package app.input

import kotlinx.serialization.KSerializer as Codec
import pointerprotocol.Edge
import kotlinx.serialization.Serializable as Encodable

@Encodable(with = CrossingSerializer::class)
data class Crossing(val edge: Edge, val at: Double, val mirror: Boolean = false) {
  companion object {
    // Codecs of the fields, created on first use; only the enum field needs one.
    @JvmField
    val fieldCodecs: Array<Lazy<Codec<Edge>>?> =
        arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { Edge.serializer() }, null, null)
  }
}
