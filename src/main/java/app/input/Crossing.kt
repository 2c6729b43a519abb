package app.input

import kotlinx.serialization.KSerializer as Codec
import kotlinx.serialization.Serializable as Encodable

@Encodable
data class Crossing(val edge: SizedCache, val at: Double, val mirror: Boolean = false) {
  companion object {
    // Codecs of the fields, created on first use; only the enum field needs one.
    @JvmField
    val fieldCodecs: Array<Lazy<Codec<SizedCache>>?> =
        arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { SizedCache.codec() }, null, null)

    fun serializer(): Codec<Crossing> = CrossingSerializer
  }
}
