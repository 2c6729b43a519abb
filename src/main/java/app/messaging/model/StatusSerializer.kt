/*
 * Converts Status to and from a kotlinx.serialization structure with two optional elements:
 * blocked, a nullable string, and apps, a TvApp list. deserialize collects whichever elements
 * appear and tracks them in a bit mask. It then fills an absent apps with an empty list and an
 * absent blocked with null. serialize leaves out blocked when it is null and apps when it equals
 * its default. The descriptor, childSerializers, decode branches and encode calls all tie index 0
 * to blocked and index 1 to apps.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.messaging.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object StatusSerializer : GeneratedSerializer<Status> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor(
              serialName = "app.androidlink.tvremote.domain.TvRemoteMessage.Status",
              generatedSerializer = StatusSerializer,
              elementsCount = 2
          )
          .also {
            // Both elements are marked optional, so input that lacks either one still decodes.
            it.addElement("blocked", true)
            it.addElement("apps", true)
          }

  /**
   * The array order follows the element indices: a nullable String at 0 and a TvApp list at 1.
   */
  override fun childSerializers(): kotlin.Array<KSerializer<*>> = arrayOf(
      String.serializer().nullable,
      ListSerializer(TvApp.serializer())
  )

  override fun deserialize(decoder: Decoder): Status {
    // Bit 0x1 marks blocked and bit 0x2 marks apps, but only 0x2 is tested. For example, input
    // with only blocked leaves flag0 = 0x1, and 0x1 and 0x2 = 0 selects the empty list, so
    // local1!! is never reached while local1 is null.
    var flag0 = 0
    var local0: String? = null
    var local1: List<TvApp>? = null
    val structDecoder = decoder.beginStructure(descriptor)
    var loop: Boolean = true
    while (loop) {
      val index = structDecoder.decodeElementIndex(descriptor)
      when (index) {
        CompositeDecoder.DECODE_DONE -> loop = false
        // A nullable read means an explicit null and a missing element both leave local0 as null.
        0 -> local0 = structDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer(),
            local0).also { flag0 = flag0 or 0x1 }
        // Setting bit 0x2 here is what allows local1!! to be dereferenced after the loop.
        1 -> local1 = structDecoder.decodeSerializableElement(descriptor, index, ListSerializer(TvApp.serializer()), local1).also(block = { flag0 = flag0 or 0x2 })
        else -> throw UnknownFieldException(index)
      }
    }
    structDecoder.endStructure(descriptor)
    // Absent "apps" falls back to the empty default
    return Status(blocked = local0, apps = if ((flag0 and 0x2) == 0) emptyList() else local1!!)
  }

  override fun serialize(encoder: Encoder, value: Status) {
    val compositeEncoder = encoder.beginStructure(descriptor)
    val selfVal = value.blocked
    val selfVal1 = value.apps
    // A null blocked is not written at all; decoding that output gives back null from local0's
    // initial value.
    if (selfVal != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), selfVal)
    }
    // Default-valued "apps" is written only when the format asks for defaults
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || selfVal1 != emptyList<TvApp>()) {
      compositeEncoder.encodeSerializableElement(descriptor, 1, ListSerializer(TvApp.serializer()), selfVal1)
    }
    compositeEncoder.endStructure(descriptor)
  }
}
