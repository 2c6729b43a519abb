/*
 * Serializes Fingerprint as a bare string, its hex text, not as an object. Both directions go
 * through encodeInline and decodeInline with a STRING primitive descriptor, so formats see a plain
 * value. In Json, Fingerprint("ab12") becomes "ab12" and reads back the same.
 */
package app.db

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object FingerprintSerializer : GeneratedSerializer<Fingerprint> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("app.androidlink.link.domain.Fingerprint", PrimitiveKind.STRING)

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun serialize(encoder: Encoder, value: Fingerprint) =
        encoder.encodeInline(descriptor).encodeString(value.hex)

    /**
     * The decoded text is not checked here; any string becomes a Fingerprint.
     */
    override fun deserialize(decoder: Decoder): Fingerprint =
        Fingerprint(decoder.decodeInline(descriptor).decodeString())
}
