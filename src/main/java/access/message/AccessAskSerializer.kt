/*
 * Converts AccessAsk to and from a two-element structure, with id at index 0 and feature at 1,
 * both required. serialize writes the elements in index order. deserialize accepts them in any
 * order, tracks which ones arrived in a bitmask and rejects the input if either is missing. The
 * descriptor's serial name, not the class name, is what formats see for this type.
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
public object AccessAskSerializer : GeneratedSerializer<AccessAsk> {
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("app.androidlink.access.domain.AccessMessage.Ask", this, 2).apply {
      // The order of elements here defines the indices used by every encode and decode call below.
      addElement("id",false)
      addElement("feature",false)
  }

  public override fun serialize(encoder: Encoder, `value`: AccessAsk): Unit {
    val composite_ = encoder.beginStructure(descriptor)
    composite_.encodeIntElement(descriptor,0,`value`.id)
    composite_.encodeStringElement(descriptor,1,`value`.feature)
    composite_.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): AccessAsk {
    val composite_ = decoder.beginStructure(descriptor)
    var flags = 0
    var id: Int = 0
    var feature: String? = null
    loop@ while (true) {
      // decodeElementIndex returns -1 once the structure has no more elements, and any index
      // outside the descriptor throws UnknownFieldException.
      when(val index_ = composite_.decodeElementIndex(descriptor)) {
        -1 -> {
          break@loop
        }
        0 -> {
          id = composite_.decodeIntElement(descriptor,0)
          flags = flags or 0x1
        }
        1 -> {
          feature = composite_.decodeStringElement(descriptor,1)
          flags = flags or 0x2
        }
        else -> throw UnknownFieldException(index_)
      }
    }
    composite_.endStructure(descriptor)
    // both elements are required
    if (0x3 != (flags and 0x3)) {
      // Example: input with only feature sets flags to 0x2, and 0x2 and 0x3 is 0x2, so id is
      // reported missing instead of being left at 0.
      throwMissingFieldException(flags, 0x3, descriptor)
    }
    return AccessAsk(
      id = id,
      feature = feature!!)
  }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer,
      StringSerializer)
}
