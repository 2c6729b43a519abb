/*
 * Hand-written kotlinx serializer for CameraSource, built on the library's internal plugin types,
 * which is why the file suppresses the visibility errors. The descriptor fixes element indexes 0
 * to 2. childSerializers, deserialize and serialize all use those same indexes, so the four must
 * be changed together. deserialize accepts the fields in any order and records which ones it has
 * seen in a bitmask. serialize writes them in index order and leaves out facing while it holds its
 * default.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package remotecamera.domain

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object CameraSourceSerializer : GeneratedSerializer<CameraSource> {
    /**
     * The serial name is this literal string, not anything derived from the class. The second
     * argument of addElement marks the element as optional, and only facing is optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("app.androidlink.remotecamera.domain.CameraSource", CameraSourceSerializer, 3)
            .apply {
                addElement("id", false)
                addElement("name", false)
                addElement("facing", true)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): CameraSource {
        val composite = decoder.beginStructure(descriptor)
        // Bit 0x1 marks id as seen, 0x2 marks name and 0x4 marks facing.
        var flag = 0
        var id: String? = null
        var name: String? = null
        var facing: String? = null
        var looping = true
        while (looping) {
            // An index of -1 ends the structure. Any index outside 0 to 2 throws
            // UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> looping = false
                0 -> {
                    id = composite.decodeStringElement(descriptor, 0); flag = flag or 0x1
                }
                1 -> {
                    name = composite.decodeStringElement(descriptor, 1); flag = flag or 0x2
                }
                2 -> {
                    facing = composite.decodeStringElement(descriptor, 2); flag = flag or 0x4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // id and name are required
        if ((flag and 0x3) != 0x3) throwMissingFieldException(flag, 0x3, descriptor)
        // For the input {"id":"a","name":"b"}, flag is 0x3 and facing falls back to "external".
        // For {"id":"a"} alone, flag & 0x3 gives 0x1, which is not 0x3, so the check above throws
        // before this line is reached.
        return CameraSource(
            id = id!!,
            name = name!!,
            facing = facing ?: "external",
        )
    }

    override fun serialize(encoder: Encoder, value: CameraSource) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.name)
        // The literal "external" must match the default in CameraSource. Otherwise a value that
        // differs from the real default would be dropped, and decoding would restore the wrong
        // one.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.facing != "external")
            composite.encodeStringElement(descriptor, 2, value.facing)
        composite.endStructure(descriptor)
    }
}
