/*
 * Serializer for MakeFolder with two required elements, "id" as an Int and "path" as a String.
 * Deserialize loops over element indexes, stores each value and sets bit 0x1 or 0x2. Once the
 * decoder reports done, it throws if either bit is missing and then builds the object. Serialize
 * writes both elements in descriptor order. The element positions 0 and 1 must match the order of
 * addElement calls and of childSerializers.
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
public object MakeFolderSerializer : GeneratedSerializer<MakeFolder> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.files.domain.FileMessage.MakeFolder", this, 2).also {
    it.addElement("id", isOptional = false)
    it.addElement("path", isOptional = false)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(),String.serializer())

  override fun deserialize(decoder: Decoder): MakeFolder = decoder.decodeStructure(descriptor) {
    var flag: Int = 0
    // The 0 default never reaches the result, because the mask check requires bit 0x1. For
    // example, {"path":"/sdcard/x"} leaves flag at 0x2, and 0x3 and 0x2 gives 0x2, which differs
    // from 0x3, so decoding throws.
    var local0: Int = 0
    var local1: String? = null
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
        CompositeDecoder.DECODE_DONE -> break
        else -> throw UnknownFieldException(index)
      }
    }
    // Both "id" and "path" are required.
    if (0x3 != (flag and 0x3)) throwMissingFieldException(flag, 0x3, descriptor)
    // local1 is non-null here because bit 0x2 was required above.
    MakeFolder(local0, local1!!)
  }

  override fun serialize(encoder: Encoder, `value`: MakeFolder): Unit = encoder.encodeStructure(descriptor) {
    encodeIntElement(descriptor, 0, value.id)
    encodeStringElement(descriptor, 1, value.path)
  }
}
