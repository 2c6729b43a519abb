/*
 * Hand-written kotlinx serializer for Update, built on internal plugin types. All four elements
 * are optional, so there is no missing-field check. An absent key decodes to null for video, audio
 * and camera, and to false for keepGoing. serialize leaves out any element that still holds that
 * value, unless the encoder asks for defaults. Element indexes 0 to 3 come from the descriptor and
 * must stay in line across childSerializers, deserialize and serialize.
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object UpdateSerializer : GeneratedSerializer<Update> {
    /**
     * Every element is added as optional, so an empty object {} decodes to an Update with all
     * defaults.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("app.androidlink.remotecamera.domain.RemoteCameraMessage.Update", UpdateSerializer, 4)
            .apply {
                addElement("video", true)
                addElement("audio", true)
                addElement("camera", true)
                addElement("keepGoing", true)
            }

    /**
     * Positions match the descriptor: nullable serializers for video, audio and camera, and a
     * plain boolean for keepGoing.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Boolean.serializer().nullable,
            Boolean.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): Update {
        val composite = decoder.beginStructure(descriptor)
        // Bits 0x1 to 0x8 mark elements 0 to 3 as seen. No check reads them, because no element is
        // required.
        var flag = 0
        var video: Boolean? = null
        var audio: Boolean? = null
        var camera: String? = null
        var keepGoing = false
        var looping = true
        while (looping) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> looping = false
                0 -> {
                    // The current value is passed as the previous value, so a repeated key
                    // replaces the earlier one.
                    video = composite.decodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), video); flag = flag or 0x1
                }
                1 -> {
                    audio = composite.decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), audio); flag = flag or 0x2
                }
                2 -> {
                    camera = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), camera); flag = flag or 0x4
                }
                3 -> {
                    keepGoing = composite.decodeBooleanElement(descriptor, 3); flag = flag or 0x8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // For {"audio":false}, the result is Update(video=null, audio=false, camera=null,
        // keepGoing=false). An explicit false for audio stays distinct from an absent audio, which
        // is null.
        return Update(video = video, audio = audio, camera = camera, keepGoing = keepGoing)
    }

    override fun serialize(encoder: Encoder, value: Update) {
        val composite = encoder.beginStructure(descriptor)
        // A null field is left out. Update(audio=false) therefore encodes as {"audio":false}
        // unless the encoder asks for defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.video != null)
            composite.encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), value.video)
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.audio != null)
            composite.encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), value.audio)
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.camera != null)
            composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.camera)
        // keepGoing is written only when true, so false and absent decode alike.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.keepGoing)
            composite.encodeBooleanElement(descriptor, 3, value.keepGoing)
        composite.endStructure(descriptor)
    }
}
