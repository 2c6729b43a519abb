/*
 * Serializer for Changed, a structure with one required element, "folders", holding a list of
 * DevicePlace. Deserialize reads element indexes until the decoder reports it is done, and marks
 * in a bit mask which elements arrived. It throws when "folders" is absent and otherwise builds
 * the object. Serialize writes that single element. Both directions take the list serializer from
 * Changed.childSerializers[0], so that entry must handle List<DevicePlace> or the unchecked casts
 * fail at run time.
 */
package app.storage

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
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
public object ChangedSerializer : GeneratedSerializer<Changed> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.files.domain.FileMessage.Changed", this, 1).also {
    it.addElement("folders", isOptional = false)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Changed.childSerializers[0].value)

  override fun deserialize(decoder: Decoder): Changed = decoder.decodeStructure(descriptor) {
    var local0: List<DevicePlace>? = null
    // Bit 0x1 is set once "folders" has been read; the check after the loop depends on it.
    var flag: Int = 0
    val serializers = Changed.childSerializers
    while(true) {
      val index = decodeElementIndex(descriptor)
      when(index) {
        0 -> {
          @Suppress("UNCHECKED_CAST")
          local0 = decodeSerializableElement(descriptor, 0, serializers[0].value as KSerializer<List<DevicePlace>>, local0)
          flag = flag or 0x1
        }
        CompositeDecoder.DECODE_DONE -> break
        else -> throw UnknownFieldException(index)
      }
    }
    // "folders" is required.
    if (0x1 != (flag and 0x1)) throwMissingFieldException(flag, 0x1, descriptor)
    @Suppress(
        "UNCHECKED_CAST",
        "DEPRECATION",
        "KotlinRedundantDiagnosticSuppress",
    )
    // local0 is non-null here because the mask check above has already thrown if "folders" never
    // arrived.
    Changed(local0!!)
  }

  override fun serialize(encoder: Encoder, `value`: Changed): Unit = encoder.encodeStructure(descriptor) {
    @Suppress("UNCHECKED_CAST")
    encodeSerializableElement(descriptor, 0, Changed.childSerializers[0].value as SerializationStrategy<List<DevicePlace>>, value.folders)
  }
}
