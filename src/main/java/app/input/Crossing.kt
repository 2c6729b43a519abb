package app.input

import serial.Codec
import serial.Encodable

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
