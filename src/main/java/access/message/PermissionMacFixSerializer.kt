/*
 * Converts MacFix to and from a structure with one required element, the permission string at
 * index 0. serialize writes only that string. deserialize reads elements until the decoder signals
 * the end, sets bit 0x1 when the permission arrives and throws a missing-field error if it never
 * does. The serialized shape matches PermissionDeviceAsk; the two differ only in the serial name
 * of their descriptors.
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
public object PermissionMacFixSerializer : GeneratedSerializer<MacFix> {
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("app.androidlink.access.domain.PermissionMessage.MacFix", this,
      1).apply {
      addElement("permission",false)
  }

  public override fun serialize(encoder: Encoder, `value`: MacFix): Unit {
    val composite_ = encoder.beginStructure(descriptor)
    composite_.encodeStringElement(descriptor,0,`value`.permission)
    composite_.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): MacFix {
    val composite_ = decoder.beginStructure(descriptor)
    var flags = 0
    var permission: String? = null
    loop@ while (true) {
      // Index 0 is the only element: -1 ends the loop and any other index throws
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
    // After this check, permission is known to be set, so the !! below cannot throw.
    if ((flags and 0x1) != 0x1) throwMissingFieldException(flags, 0x1, descriptor)
    return MacFix(permission = permission!!)
  }

  public override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(StringSerializer)
}
