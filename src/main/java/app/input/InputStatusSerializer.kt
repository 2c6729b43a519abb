/*
 * Encodes a Status2 as two booleans, "pointer" at index 0 and "keyboard" at index 1, both written
 * on every encode. Decoding reads elements in whatever order the format gives them and records
 * each one in a bit mask, 1 for pointer and 2 for keyboard. An index above 1 throws
 * UnknownFieldException. A missing field keeps its false default, and no missing-field check runs
 * here. The mask goes to Status2's constructor as its first argument, so a status with only
 * keyboard present gets seen = 2.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.input

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder as SerialDecoder
import kotlinx.serialization.encoding.Encoder as SerialEncoder
import kotlinx.serialization.internal.BooleanSerializer as BooleanCodec
import kotlinx.serialization.internal.GeneratedSerializer as GeneratedCodec
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor as GeneratedDescriptor
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer as Codec
import kotlinx.serialization.UnknownFieldException as UnknownIndexException

// Field-by-field serializer for Status2.
@OptIn(InternalSerializationApi::class)
object InputStatusSerializer : GeneratedCodec<Status2> {
  override val descriptor: SerialDescriptor = GeneratedDescriptor("app.androidlink.input.domain.InputMessage.Status", this, 2).apply {
    addElement("pointer", false)
    addElement("keyboard", false)
  }

  override fun childSerializers(): Array<Codec<*>> = arrayOf(BooleanCodec, BooleanCodec)

  override fun serialize(encoder: SerialEncoder, value: Status2) {
    val output = encoder.beginStructure(descriptor)
    output.encodeBooleanElement(descriptor, 0, value.pointer)
    output.encodeBooleanElement(descriptor, 1, value.keyboard)
    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: SerialDecoder): Status2 {
    val input = decoder.beginStructure(descriptor)
    // bit set of the fields that were present
    var seen = 0
    var pointer = false
    var keyboard = false
    var loop = true
    while (loop) {
      when (val i = input.decodeElementIndex(descriptor)) {
        -1 -> loop = false
        0 -> {
          pointer = input.decodeBooleanElement(descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          keyboard = input.decodeBooleanElement(descriptor, 1)
          seen = seen or 2
        }
        else -> throw UnknownIndexException(i)
      }
    }
    input.endStructure(descriptor)
    return Status2(seen, pointer, keyboard)
  }
}
