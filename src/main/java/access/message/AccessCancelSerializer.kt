/*
 * Converts AccessCancel to and from a one-element structure that holds its required Int id at
 * index 0. serialize writes that single element. deserialize loops over the indices the decoder
 * reports, records the id in bit 0x1 and fails if the structure ends without it.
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object AccessCancelSerializer : GeneratedSerializer<AccessCancel> {
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("app.androidlink.access.domain.AccessMessage.Cancel", this, 1).apply {
      addElement("id",false)
  }

  public override fun serialize(encoder: Encoder, `value`: AccessCancel): Unit {
    val composite_ = encoder.beginStructure(descriptor)
    composite_.encodeIntElement(descriptor,0,`value`.id)
    composite_.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): AccessCancel {
    val composite_ = decoder.beginStructure(descriptor)
    var flags = 0
    var id: Int = 0
    // The loop ends on -1, and any index other than 0 throws UnknownFieldException.
    loop@ while (true) {
      when(val index_ = composite_.decodeElementIndex(descriptor)) {
        -1 -> {
          break@loop
        }
        0 -> {
          id = composite_.decodeIntElement(descriptor,0)
          flags = flags or 0x1
        }
        else -> throw UnknownFieldException(index_)
      }
    }
    composite_.endStructure(descriptor)
    // Infix and binds tighter than !=, so this tests (flags and 0x1) != 0x1, and the placeholder
    // id 0 is never returned for input that lacks an id.
    if (flags and 0x1 != 0x1) throwMissingFieldException(flags, 0x1, descriptor)
    return AccessCancel(id = id)
  }

  public override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(IntSerializer)
}
