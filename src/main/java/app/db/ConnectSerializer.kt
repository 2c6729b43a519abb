/*
 * Converts ConnectMessage to and from kotlinx.serialization formats as a structure with one
 * optional boolean element, byUser. Decoding starts from false, overwrites it if the element
 * appears and stops when the decoder returns -1. Because the element is optional, an empty
 * structure decodes without error. Encoding writes byUser only when it is true or the encoder asks
 * for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.db

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class)
object ConnectSerializer : kotlinx.serialization.internal.GeneratedSerializer<app.db.ConnectMessage> {
    override val descriptor: SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
        serialName = "app.androidlink.link.domain.UsbMessage.Connect",
        generatedSerializer = this,
        elementsCount = 1,
    ).apply {
        addElement("byUser", true)
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
        Boolean.serializer(),
    )

    override fun deserialize(decoder: Decoder): app.db.ConnectMessage {
        var index = 0
        var b0 = 0
        // Default used when the input has no byUser element.
        var byUser = false
        var loop = true
        val c = decoder.beginStructure(descriptor)
        while (loop) {
            index = c.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    loop = false
                }
                0 -> {
                    byUser = c.decodeBooleanElement(
                        descriptor = descriptor,
                        index = 0,
                    )
                    b0 = b0 or 0x1
                }
                else -> {
                    // Any index other than 0 fails with UnknownFieldException.
                    throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        c.endStructure(descriptor)
        return app.db.ConnectMessage(
            byUser,
        )
    }

    override fun serialize(encoder: Encoder, value: app.db.ConnectMessage) {
        val c = encoder.beginStructure(descriptor)
        val z = c.shouldEncodeElementDefault(
            descriptor = descriptor,
            index = 0,
        )
        // Example: byUser = false with defaults off writes nothing, giving an empty structure such
        // as {} in JSON.
        if (z || value.byUser) {
            c.encodeBooleanElement(
                descriptor = descriptor,
                index = 0,
                value = value.byUser,
            )
        }
        c.endStructure(descriptor)
    }
}
