/*
 * Reads and writes RemoteDisplay through kotlinx.serialization as eight elements. index, name,
 * width, height and main are required, while pointWidth, pointHeight and kind are optional. A
 * missing point size falls back to the pixel width or height, and a missing kind becomes
 * DisplaySource.External. serialize mirrors this by leaving out point sizes equal to the pixel
 * size and a kind of External, so a round trip restores the same values. The serializer for kind
 * comes lazily from slot 7 of RemoteDisplay.Companion.childSerializers(), and the element named
 * index is written from the id property.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.androidlink.mac

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object RemoteDisplaySerializer : GeneratedSerializer<RemoteDisplay> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("app.androidlink.remote.domain.RemoteDisplay", RemoteDisplaySerializer, 8).apply {
            addElement("index", isOptional = false)
            addElement("name", isOptional = false)
            addElement("width", isOptional = false)
            addElement("height", isOptional = false)
            addElement("pointWidth", isOptional = true)
            addElement("pointHeight", isOptional = true)
            // main comes after the two optional point sizes, so it has index 6 and bit 0x40, while
            // the other required bits run from 0 to 3.
            addElement("main", isOptional = false)
            addElement("kind", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val elementSerializers = RemoteDisplay.Companion.childSerializers()
        // Entries follow descriptor order. Slot 7 is resolved from the shared lazy table on each
        // call, and the other entries are primitive serializers.
        return arrayOf(IntSerializer, StringSerializer, IntSerializer, IntSerializer, IntSerializer, IntSerializer, BooleanSerializer, elementSerializers[7].value)
    }

    override fun deserialize(decoder: Decoder): RemoteDisplay {
        val descriptor = descriptor
        val decoder = decoder.beginStructure(descriptor)
        val elementSerializers = RemoteDisplay.Companion.childSerializers()
        // These start values are placeholders. Required elements are checked below and absent
        // point sizes are replaced, so of these defaults only kind's null has any effect.
        var index: Int = 0
        var name: String? = null
        var width: Int = 0
        var height: Int = 0
        var main: Boolean = false
        var pointWidth: Int = 0
        var pointHeight: Int = 0
        var kind: DisplaySource? = null
        // Bit n is set when element n is read, for example 0x10 for pointWidth and 0x80 for kind.
        var indexFieldBits = 0
        var keepDecoding = true
        while (keepDecoding) {
            val elementIndex = decoder.decodeElementIndex(descriptor)
            when (elementIndex) {
                -1 -> {
                    keepDecoding = false
                }
                0 -> {
                    index = decoder.decodeIntElement(descriptor, 0)
                    indexFieldBits = indexFieldBits or 0x1
                }
                1 -> {
                    name = decoder.decodeStringElement(descriptor, 1)
                    indexFieldBits = indexFieldBits or 0x2
                }
                2 -> {
                    width = decoder.decodeIntElement(descriptor, 2)
                    indexFieldBits = indexFieldBits or 0x4
                }
                3 -> {
                    height = decoder.decodeIntElement(descriptor, 3)
                    indexFieldBits = indexFieldBits or 0x8
                }
                4 -> {
                    pointWidth = decoder.decodeIntElement(descriptor, 4)
                    indexFieldBits = indexFieldBits or 0x10
                }
                5 -> {
                    pointHeight = decoder.decodeIntElement(descriptor, 5)
                    indexFieldBits = indexFieldBits or 0x20
                }
                6 -> {
                    main = decoder.decodeBooleanElement(descriptor, 6)
                    indexFieldBits = indexFieldBits or 0x40
                }
                7 -> {
                    // The unchecked cast assumes that slot 7 of the companion table serializes
                    // DisplaySource.
                    kind = decoder.decodeSerializableElement(descriptor, 7, elementSerializers[7].value as KSerializer<DisplaySource>, kind)
                    indexFieldBits = indexFieldBits or 0x80
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        decoder.endStructure(descriptor)
        // index, name, width, height and main are required
        if ((indexFieldBits and 0x4F) != 0x4F) throwMissingFieldException(indexFieldBits, 0x4F, descriptor)
        // For example, width 1920 with no pointWidth yields pointWidth 1920. This matches
        // serialize, which omits pointWidth in that case.
        if ((indexFieldBits and 0x10) == 0) pointWidth = width
        if ((indexFieldBits and 0x20) == 0) pointHeight = height
        // name is non-null here because bit 0x2 passed the check above. A kind that was never read
        // is still null and becomes External.
        return RemoteDisplay(index, name!!, width, height, pointWidth, pointHeight, main, kind ?: DisplaySource.External)
    }

    override fun serialize(encoder: Encoder, value: RemoteDisplay, ) {
        val descriptor = descriptor
        val structureEncoder = encoder.beginStructure(descriptor)
        val elementSerializers = RemoteDisplay.Companion.childSerializers()
        // The element named index is filled from the id property.
        structureEncoder.encodeIntElement(descriptor, 0, value.id)
        structureEncoder.encodeStringElement(descriptor, 1, value.name)
        structureEncoder.encodeIntElement(descriptor, 2, value.width)
        structureEncoder.encodeIntElement(descriptor, 3, value.height)
        // A display 2560 wide with pointWidth 1280 writes element 4. A display with pointWidth
        // 2560 omits it unless the format asks for defaults.
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 4) || value.pointWidth != value.width) {
            structureEncoder.encodeIntElement(descriptor, 4, value.pointWidth)
        }
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 5) || value.pointHeight != value.height) {
            structureEncoder.encodeIntElement(descriptor, 5, value.pointHeight)
        }
        structureEncoder.encodeBooleanElement(descriptor, 6, value.main)
        // External is the value deserialize assumes when kind is absent, so it is written only
        // when it differs from External or when defaults are requested.
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 7) || value.kind != DisplaySource.External) {
            structureEncoder.encodeSerializableElement(descriptor, 7, elementSerializers[7].value as KSerializer<DisplaySource>, value.kind)
        }
        structureEncoder.endStructure(descriptor)
    }
}
