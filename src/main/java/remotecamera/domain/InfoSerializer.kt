/*
 * Hand-written kotlinx serializer for Info, built on the same internal plugin types as the other
 * serializers. Only access is required. The other eight elements are optional: on decode, an
 * absent key leaves an empty camera list, false or null. On encode, each optional element is
 * skipped while it holds that value, unless the encoder asks for defaults. The serializer for
 * cameras comes from Info.lazySerializers at index 1, in all three methods.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package remotecamera.domain

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object InfoSerializer : GeneratedSerializer<Info> {
    /**
     * Declaration order sets element indexes 0 to 8. Every index used below refers to this order.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("app.androidlink.remotecamera.domain.RemoteCameraMessage.Info", InfoSerializer, 9)
            .apply {
                addElement("access", false)
                addElement("cameras", true)
                addElement("microphone", true)
                addElement("cameraBlocked", true)
                addElement("micBlocked", true)
                addElement("busy", true)
                addElement("talk", true)
                addElement("cameraMode", true)
                addElement("pinKnown", true)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only position 1 of lazySerializers is used, for the camera list. Every other element's
        // serializer is built directly here.
        val lazySerializers = Info.lazySerializers
        return arrayOf(
            String.serializer(),
            lazySerializers[1].value,
            Boolean.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): Info {
        val composite = decoder.beginStructure(descriptor)
        val lazySerializers = Info.lazySerializers
        // Bit n marks element n as seen, from 0x1 for access up to 0x100 for pinKnown. Only 0x1 is
        // checked afterwards.
        var flag = 0
        var access: String? = null
        var cameras: List<CameraSource>? = null
        // The booleans start as false, so a key that is absent decodes as false.
        var microphone = false
        var cameraBlocked: String? = null
        var micBlocked: String? = null
        var busy = false
        var talk = false
        var cameraMode = false
        var pinKnown = false
        var looping = true
        while (looping) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> looping = false
                0 -> {
                    access = composite.decodeStringElement(descriptor, 0); flag = flag or 0x1
                }
                1 -> {
                    // The current list is passed as the previous value. The serializer taken from
                    // lazySerializers is cast without a check to a list-of-CameraSource
                    // serializer.
                    cameras = composite.decodeSerializableElement(
                        descriptor,
                        1,
                        lazySerializers[1].value as KSerializer<List<CameraSource>>,
                        cameras,
                    ); flag = flag or 0x2
                }
                2 -> {
                    microphone = composite.decodeBooleanElement(descriptor, 2); flag = flag or 0x4
                }
                3 -> {
                    // An explicit JSON null here gives null and still sets the bit, just as a
                    // missing key leaves null.
                    cameraBlocked = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), cameraBlocked); flag = flag or 0x8
                }
                4 -> {
                    micBlocked = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), micBlocked); flag = flag or 0x10
                }
                5 -> {
                    busy = composite.decodeBooleanElement(descriptor, 5); flag = flag or 0x20
                }
                6 -> {
                    talk = composite.decodeBooleanElement(descriptor, 6); flag = flag or 0x40
                }
                7 -> {
                    cameraMode = composite.decodeBooleanElement(descriptor, 7); flag = flag or 0x80
                }
                8 -> {
                    pinKnown = composite.decodeBooleanElement(descriptor, 8); flag = flag or 0x100
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // access is required
        if ((flag and 0x1) != 0x1) throwMissingFieldException(flag, 0x1, descriptor)
        // For {"access":"a","busy":true}, flag is 0x21, which passes the access check. The result
        // has busy true, an empty cameras list, null blocked fields and false for every other
        // boolean.
        return Info(
            access = access!!,
            cameras = cameras ?: listOf(),
            microphone = microphone,
            cameraBlocked = cameraBlocked,
            micBlocked = micBlocked,
            busy = busy,
            talk = talk,
            cameraMode = cameraMode,
            pinKnown = pinKnown,
        )
    }

    override fun serialize(encoder: Encoder, value: Info) {
        val lazySerializers = Info.lazySerializers
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.access)
        // The list is compared by equality with an empty list, so any empty list is left out,
        // whatever its type.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.cameras != emptyList<CameraSource>())
            composite.encodeSerializableElement(
                descriptor,
                1,
                lazySerializers[1].value as KSerializer<List<CameraSource>>,
                value.cameras,
            )
        // Each boolean is written only when it is true, unless the encoder asks for defaults.
        // false and absent therefore decode to the same value.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.microphone)
            composite.encodeBooleanElement(descriptor, 2, value.microphone)
        // A null reason is left out. Decoding a missing key gives null again.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.cameraBlocked != null)
            composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.cameraBlocked)
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.micBlocked != null)
            composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.micBlocked)
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.busy)
            composite.encodeBooleanElement(descriptor, 5, value.busy)
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.talk)
            composite.encodeBooleanElement(descriptor, 6, value.talk)
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.cameraMode)
            composite.encodeBooleanElement(descriptor, 7, value.cameraMode)
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.pinKnown)
            composite.encodeBooleanElement(descriptor, 8, value.pinKnown)
        composite.endStructure(descriptor)
    }
}
