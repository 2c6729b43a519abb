/*
 * Encodes a Crossing as a three-element structure and reads it back. Elements may arrive in any
 * order, and a bit mask records which ones were seen. Encoding leaves out "mirror" when it is
 * false, and decoding defaults it to false. Decoding requires "edge" and "at". The edge codec
 * comes from Crossing.fieldCodecs, so both directions share one lazily created instance.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.input

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder as SerialDecoder
import kotlinx.serialization.encoding.Encoder as SerialEncoder
import kotlinx.serialization.internal.BooleanSerializer as BooleanCodec
import kotlinx.serialization.internal.DoubleSerializer as DoubleCodec
import kotlinx.serialization.internal.GeneratedSerializer as GeneratedCodec
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor as GeneratedDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import pointerprotocol.Edge
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer as Codec
import kotlinx.serialization.UnknownFieldException as UnknownIndexException

// Field-by-field serializer for Crossing; "mirror" is optional on the wire.
@OptIn(InternalSerializationApi::class)
object CrossingSerializer : GeneratedCodec<Crossing> {
  /**
   * The serial name reported here is this string, not the Kotlin class name. Indices 0, 1 and 2
   * follow the order of the addElement calls below.
   */
  override val descriptor: SerialDescriptor = GeneratedDescriptor("app.androidlink.input.domain.InputMessages.Crossing", this, 3).apply {
    addElement("edge", false)
    addElement("at", false)
    addElement("mirror", true)
  }

  /**
   * The order must match the element indices: edge, then at, then mirror.
   */
  override fun childSerializers(): Array<Codec<*>> =
      arrayOf(Crossing.fieldCodecs[0]!!.value, DoubleCodec, BooleanCodec)

  override fun serialize(encoder: SerialEncoder, value: Crossing) {
    val output = encoder.beginStructure(descriptor)
    output.encodeSerializableElement(descriptor, 0, Crossing.fieldCodecs[0]!!.value, value.edge)
    output.encodeDoubleElement(descriptor, 1, value.at)
    // Only a true mirror is written, which keeps the default off the wire.
    if (value.mirror) output.encodeBooleanElement(descriptor, 2, value.mirror)
    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: SerialDecoder): Crossing {
    val input = decoder.beginStructure(descriptor)
    // bit set of the fields that were present
    var seen = 0
    var edge: Edge? = null
    var at = 0.0
    var mirror = false
    var loop = true
    // Decoding ends when decodeElementIndex returns -1. Any index above 2 throws
    // UnknownFieldException.
    while (loop) {
      when (val i = input.decodeElementIndex(descriptor)) {
        -1 -> loop = false
        0 -> {
          // The previously decoded edge is passed as the old value if the element repeats.
          edge = input.decodeSerializableElement(descriptor, 0, Crossing.fieldCodecs[0]!!.value, edge)
          seen = seen or 1
        }
        1 -> {
          at = input.decodeDoubleElement(descriptor, 1)
          seen = seen or 2
        }
        2 -> {
          mirror = input.decodeBooleanElement(descriptor, 2)
          seen = seen or 4
        }
        else -> throw UnknownIndexException(i)
      }
    }
    input.endStructure(descriptor)
    // "edge" and "at" are required
    if (3 != (seen and 3)) {
      throwMissingFieldException(seen, 3, descriptor)
    }
    // Edge is non-null here, because bit 1 is set only after it is decoded.
    return Crossing(edge!!, at, mirror)
  }
}
