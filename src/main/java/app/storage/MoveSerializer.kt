/*
 * Serializer for Move with three required elements: "id" as an Int, then "from" and "to" as
 * Strings. Deserialize reads element indexes until done and sets bits 0x1, 0x2 and 0x4 as each
 * element arrives. It throws unless all three bits are set, and only then builds the object.
 * Serialize writes the three elements in descriptor order, so the index passed for each value must
 * stay in step with the addElement calls and with childSerializers.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.storage

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object MoveSerializer : GeneratedSerializer<Move> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.files.domain.FileMessage.Move", this, 3).also {
    it.addElement("id", isOptional = false)
    it.addElement("from", isOptional = false)
    it.addElement("to", isOptional = false)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(),String.serializer(),String.serializer())

  override fun deserialize(decoder: Decoder): Move = decoder.decodeStructure(descriptor) {
    // Example: {"id":1,"from":"a"} ends with flag 0x3, and 0x7 and 0x3 gives 0x3, which is not
    // 0x7, so decoding throws for the missing "to".
    var flag: Int = 0
    var local0: Int = 0
    var local1: String? = null
    var local2: String? = null
    while(true) {
      val index = decodeElementIndex(descriptor)
      when(index) {
        0 -> {
          local0 = decodeIntElement(descriptor, 0)
          flag = flag or 0x1
        }
        1 -> {
          local1 = decodeStringElement(descriptor, 1)
          flag = flag or 0x2
        }
        2 -> {
          local2 = decodeStringElement(descriptor, 2)
          flag = flag or 0x4
        }
        CompositeDecoder.DECODE_DONE -> break
        else -> throw UnknownFieldException(index)
      }
    }
    // "id", "from" and "to" are all required.
    if (0x7 != (flag and 0x7)) throwMissingFieldException(flag, 0x7, descriptor)
    // Both strings are non-null here because bits 0x2 and 0x4 were required above.
    Move(local0, local1!!, local2!!)
  }

  override fun serialize(encoder: Encoder, `value`: Move): Unit = encoder.encodeStructure(descriptor) {
    encodeIntElement(descriptor, 0, value.id)
    encodeStringElement(descriptor, 1, value.from)
    encodeStringElement(descriptor, 2, value.to)
  }
}
