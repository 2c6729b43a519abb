/*
 * Converts AccessAnswer to and from a three-element structure: id at index 0, feature at 1, answer
 * at 2. The descriptor fixes those indices and the serial name that formats see, and serialize
 * writes the elements in index order. deserialize accepts them in whatever order the decoder
 * yields and records each one in a bitmask before building the object. The indices must stay in
 * step across the descriptor, serialize, deserialize and childSerializers.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package access.message

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object AccessAnswerSerializer : GeneratedSerializer<AccessAnswer> {
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("app.androidlink.access.domain.AccessMessage.Answer",
      this, 3).apply {
      // false marks the element as not optional, so input without it is rejected.
      addElement("id",false)
      addElement("feature",false)
      addElement("answer",false)
  }

  public override fun serialize(encoder: Encoder, `value`: AccessAnswer): Unit {
    val composite_ = encoder.beginStructure(descriptor)
    composite_.encodeIntElement(descriptor,0,`value`.id)
    composite_.encodeStringElement(descriptor,1,`value`.feature)
    composite_.encodeStringElement(descriptor,2,`value`.answer)
    composite_.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): AccessAnswer {
    val composite_ = decoder.beginStructure(descriptor)
    var flags = 0
    var id: Int = 0
    var feature: String? = null
    var answer: String? = null
    loop@ while (true) {
      when(val index_ = composite_.decodeElementIndex(descriptor)) {
        -1 -> {
          break@loop
        }
        0 -> {
          id = composite_.decodeIntElement(descriptor,0)
          // Each element sets its own bit (id 0x1, feature 0x2, answer 0x4); a repeated element
          // just overwrites the earlier value.
          flags = flags or 0x1
        }
        1 -> {
          feature = composite_.decodeStringElement(descriptor,1)
          flags = flags or 0x2
        }
        2 -> {
          answer = composite_.decodeStringElement(descriptor,2)
          flags = flags or 0x4
        }
        else -> throw UnknownFieldException(index_)
      }
    }
    composite_.endStructure(descriptor)
    // all three elements are required
    if (0x7 != (flags and 0x7)) {
      // Example: input with only id and answer gives flags 0x5, so the 0x2 bit is missing and the
      // library reports feature as absent.
      throwMissingFieldException(flags, 0x7, descriptor)
    }
    // The !! operators cannot fail here because the bit check above guarantees that both strings
    // were decoded.
    return AccessAnswer(
      id = id,
      feature = feature!!,
      answer = answer!!)
  }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer,
      StringSerializer,
      StringSerializer)
}
