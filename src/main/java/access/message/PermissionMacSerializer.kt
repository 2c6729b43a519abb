/*
 * Converts PermissionMac to and from a structure whose single optional element, permissions at
 * index 0, is a list of contextually serialized Permission values. serialize, deserialize and
 * childSerializers all take the list serializer lazily from PermissionMac.childSerializers. An
 * empty list is the default, so it may be omitted on encode and is restored on decode when the
 * element is absent.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package access.message

import kotlinx.serialization.Contextual
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object PermissionMacSerializer : GeneratedSerializer<PermissionMac> {
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("app.androidlink.access.domain.PermissionMessage.Mac", this, 1).apply {
      // true marks the element as optional, matching the default in the constructor.
      addElement("permissions",true)
  }

  public override fun serialize(encoder: Encoder, `value`: PermissionMac): Unit {
    val composite_ = encoder.beginStructure(descriptor)
    val childSerializers = PermissionMac.childSerializers
    // Example: with an encoder that skips defaults, PermissionMac(emptyList()) is written as an
    // empty structure, while any non-empty list is written.
    if (composite_.shouldEncodeElementDefault(descriptor,0) || `value`.permissions !=
        emptyList<Permission>()) {
      composite_.encodeSerializableElement(descriptor,0,childSerializers[0].value as KSerializer<List<Permission>>,`value`.permissions)
    }
    composite_.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): PermissionMac {
    val composite_ = decoder.beginStructure(descriptor)
    val childSerializers = PermissionMac.childSerializers
    var flags = 0
    var permissions: List<@Contextual() Permission>? = null
    loop@ while (true) {
      when(val index_ = composite_.decodeElementIndex(descriptor)) {
        -1 -> {
          break@loop
        }
        0 -> {
          permissions = composite_.decodeSerializableElement(descriptor,0,childSerializers[0].value,permissions) as List<Permission>?
          flags = flags or 0x1
        }
        else -> throw UnknownFieldException(index_)
      }
    }
    composite_.endStructure(descriptor)
    // A missing element leaves permissions null, which becomes the constructor's empty-list
    // default.
    return PermissionMac(permissions = permissions ?: emptyList())
  }

  public override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(PermissionMac.childSerializers[0].value)
}
