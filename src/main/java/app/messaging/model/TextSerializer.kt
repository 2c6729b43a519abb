/*
 * Converts Text to and from a kotlinx.serialization structure with one required string element,
 * text. The descriptor lists that element and childSerializers gives its String serializer.
 * deserialize loops over element indices until DECODE_DONE and rejects input that lacks text.
 * serialize writes the string at index 0 inside one structure. The suppression at the top grants
 * access to internal library helpers.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.messaging.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TextSerializer : GeneratedSerializer<Text> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor(
              serialName = "app.androidlink.tvremote.domain.TvRemoteMessage.Text",
              generatedSerializer = TextSerializer,
              elementsCount = 1
          )
          .also { it.addElement("text", false) }

  override fun childSerializers(): kotlin.Array<KSerializer<*>> = arrayOf(String.serializer())

  override fun deserialize(decoder: Decoder): Text {
    // Bit 0x1 is set once text is read. Input without text leaves flag0 at 0, so 0 and 0x1 is 0
    // and throwMissingFieldException runs.
    var flag0 = 0
    var local0: String? = null
    val structDecoder = decoder.beginStructure(descriptor)
    var loop: Boolean = true
    while (loop) {
      val index = structDecoder.decodeElementIndex(descriptor)
      when (index) {
        CompositeDecoder.DECODE_DONE -> loop = false
        // Any index other than 0 or DECODE_DONE falls to the UnknownFieldException branch.
        0 -> local0 = structDecoder.decodeStringElement(descriptor, 0).also(block = { flag0 = flag0 or 0x1 })
        else -> throw UnknownFieldException(index)
      }
    }
    structDecoder.endStructure(descriptor)
    // "text" is required
    if ((flag0 and 0x1) != 0x1) {
      throwMissingFieldException(flag0, 0x1, descriptor)
    }
    // Because of the flag check above, local0 is assigned here, so the cast to String holds.
    return Text(text = local0 as String)
  }

  override fun serialize(encoder: Encoder, value: Text) {
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeStringElement(descriptor, 0, value.text)
    compositeEncoder.endStructure(descriptor)
  }
}
