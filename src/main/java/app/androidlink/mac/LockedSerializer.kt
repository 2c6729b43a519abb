/*
 * Hand-written kotlinx.serialization serializer for LockedFlag, built like plugin output: a
 * descriptor with one required boolean element "locked", a decode loop that records in a bit mask
 * which elements arrived, and an encoder that always writes the element. RemoteMessageCodec uses
 * it for the body of "remote.locked" messages.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.androidlink.mac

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

@OptIn(InternalSerializationApi::class)
object LockedSerializer : GeneratedSerializer<LockedFlag> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.remote.domain.RemoteMessage.Locked", this, 1).apply {
        addElement("locked", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer())

    override fun deserialize(decoder: Decoder): LockedFlag {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        // Bit 0x1 is set once "locked" is read, and the mask is also passed to the LockedFlag
        // constructor.
        var seen = 0
        var decodeDone = false
        var locked = false
        while (!decodeDone) {
            // Any index other than 0 or DECODE_DONE throws UnknownFieldException.
            val index = composite.decodeElementIndex(desc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> decodeDone = true
                0 -> { locked = composite.decodeBooleanElement(desc, 0); seen = seen or 0x1 }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // "locked" is required.
        if ((seen and 0x1) != 0x1) throwMissingFieldException(seen, 0x1, desc)
        // This line is reached only with bit 0x1 set. An empty object {} leaves seen at 0, so the
        // check above throws MissingFieldException before this point.
        return LockedFlag(seen, locked)
    }

    override fun serialize(encoder: Encoder, value: LockedFlag) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeBooleanElement(desc, 0, value.locked)
        composite.endStructure(desc)
    }
}
