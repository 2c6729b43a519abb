/*
 * Converts PermissionDeviceAsk to and from a structure whose only element, the permission string
 * at index 0, is required. serialize writes that string. deserialize reads elements in a loop
 * until the decoder reports the end, marks the permission in bit 0x1 and fails if that bit is
 * unset, so every result carries a decoded string.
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
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object PermissionDeviceAskSerializer : GeneratedSerializer<PermissionDeviceAsk> {
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("app.androidlink.access.domain.PermissionMessage.DeviceAsk", this,
      1).apply {
      // false makes the element required, and the bit check in deserialize enforces it.
      addElement("permission",false)
  }

  public override fun serialize(encoder: Encoder, `value`: PermissionDeviceAsk): Unit {
    val composite_ = encoder.beginStructure(descriptor)
    composite_.encodeStringElement(descriptor,0,`value`.permission)
    composite_.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): PermissionDeviceAsk {
    val composite_ = decoder.beginStructure(descriptor)
    var flags = 0
    var permission: String? = null
    loop@ while (true) {
      // Only index 0 is known: -1 ends the structure and any other index throws
      // UnknownFieldException.
      when(val index_ = composite_.decodeElementIndex(descriptor)) {
        -1 -> {
          break@loop
        }
        0 -> {
          permission = composite_.decodeStringElement(descriptor,0)
          flags = flags or 0x1
        }
        else -> throw UnknownFieldException(index_)
      }
    }
    composite_.endStructure(descriptor)
    // the permission element is required
    if (0x1 != (flags and 0x1)) {
      // Example: an empty structure leaves flags at 0, so the permission element is reported
      // missing before !! is reached.
      throwMissingFieldException(flags, 0x1, descriptor)
    }
    return PermissionDeviceAsk(permission = permission!!)
  }

  public override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(StringSerializer)
}
