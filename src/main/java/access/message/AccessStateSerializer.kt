/*
 * Converts AccessState2 to and from a structure with one optional element, blocked, at index 0.
 * The element serializer comes from AccessState2.childSerializers, so it is resolved only on first
 * use. An empty list counts as the default: the encoder may omit it, and an absent element decodes
 * back to an empty list.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object AccessStateSerializer : GeneratedSerializer<AccessState2> {
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("app.androidlink.access.domain.AccessMessage.State", this, 1).apply {
      // true marks blocked as optional, so input without it is accepted.
      addElement("blocked",true)
  }

  public override fun serialize(encoder: Encoder, `value`: AccessState2): Unit {
    val composite_ = encoder.beginStructure(descriptor)
    val childSerializers = AccessState2.childSerializers
    // Example: AccessState2() with an encoder that skips defaults writes an empty structure, while
    // a list holding one Feature is always written.
    if (composite_.shouldEncodeElementDefault(descriptor,0) || `value`.blocked !=
        emptyList<Feature>()) {
      composite_.encodeSerializableElement(descriptor,0,childSerializers[0].value as KSerializer<List<Feature>>,`value`.blocked)
    }
    composite_.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): AccessState2 {
    val composite_ = decoder.beginStructure(descriptor)
    val childSerializers = AccessState2.childSerializers
    var flags = 0
    var blocked: List<Feature>? = null
    loop@ while (true) {
      when(val index_ = composite_.decodeElementIndex(descriptor)) {
        -1 -> {
          break@loop
        }
        0 -> {
          // The value decoded so far is passed back as previousValue, so the list serializer
          // receives it if the element repeats.
          blocked = composite_.decodeSerializableElement(descriptor,0,childSerializers[0].value,blocked) as List<Feature>?
          flags = flags or 0x1
        }
        else -> throw UnknownFieldException(index_)
      }
    }
    composite_.endStructure(descriptor)
    return AccessState2(blocked = blocked ?: emptyList())
  }

  public override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(AccessState2.childSerializers[0].value)
}
