/*
 * Reads and writes LinkPeer as an eight-element structure through kotlinx.serialization, in the
 * shape the serialization plugin generates. The descriptor fixes each element's name and index,
 * and childSerializers, deserialize and serialize all address elements by those same indices, so
 * reordering any addElement call shifts every branch below. Decoding gathers each element into a
 * local and records in a bitmask which ones arrived, then passes both to the LinkPeer constructor.
 * The fingerprint travels through FingerprintSerializer, but LinkPeer holds it as its hex string.
 */
package app.db

import app.platform.ShareCallbacks
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object LinkPeerSerializer : GeneratedSerializer<LinkPeer> {
    /**
     * Elements 0 to 4 are required (false) and 5 to 7 are optional (true); the optional flag is
     * what lets serialize leave out a null model, device or install.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "app.androidlink.link.domain.LinkPeer",
            LinkPeerSerializer,
            8
        ).apply {
            addElement("identity", false)
            addElement("name", false)
            addElement("kind", false)
            addElement("features", false)
            addElement("fingerprint", false)
            addElement("model", true)
            addElement("device", true)
            addElement("install", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Slot 3 of LinkPeer.lazySerializers supplies the serializer for the features list, the
        // same one that deserialize and serialize cast and use, so all three agree.
        val serializers = LinkPeer.lazySerializers
        return arrayOf(StringSerializer, StringSerializer, StringSerializer, serializers[3].value, FingerprintSerializer, ShareCallbacks.nullable(StringSerializer), ShareCallbacks.nullable(StringSerializer), ShareCallbacks.nullable(
            StringSerializer
        ))
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): LinkPeer {
        val input = decoder.beginStructure(descriptor)
        val serializers = LinkPeer.lazySerializers
        var more = true
        var seen = 0
        var identity: String? = null
        var name: String? = null
        var kind: String? = null
        var features: List<String>? = null
        var fingerprint: String? = null
        var model: String? = null
        var device: String? = null
        var install: String? = null
        while (more) {
            // decodeElementIndex returns DECODE_DONE once the input structure ends; every other
            // result selects the branch whose number matches the descriptor index.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> more = false
                0 -> {
                    identity = input.decodeStringElement(descriptor, 0)
                    // Bit n of seen marks element n as read: a peer with only the five required
                    // elements yields 0x1F, and one with all eight yields 0xFF.
                    seen = seen or 0x01
                }
                1 -> {
                    name = input.decodeStringElement(descriptor, 1)
                    seen = seen or 0x02
                }
                2 -> {
                    kind = input.decodeStringElement(descriptor, 2)
                    seen = seen or 0x04
                }
                3 -> {
                    features = input.decodeSerializableElement(descriptor, 3, serializers[3].value as KSerializer<List<String>>, features)
                    seen = seen or 0x08
                }
                4 -> {
                    // If this element repeats, the fingerprint already read is rewrapped as the
                    // previous value, and only the hex string of the result is kept.
                    val fp = input.decodeSerializableElement(descriptor, 4, FingerprintSerializer, fingerprint?.let { Fingerprint(it) })
                    fingerprint = fp.hex
                    seen = seen or 0x10
                }
                5 -> {
                    model = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, model)
                    seen = seen or 0x20
                }
                6 -> {
                    device = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, device)
                    seen = seen or 0x40
                }
                7 -> {
                    install = input.decodeNullableSerializableElement(descriptor, 7, StringSerializer, install)
                    seen = seen or 0x80
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Reached only after DECODE_DONE; an index above 7 throws UnknownFieldException before
        // this point.
        input.endStructure(descriptor)
        // Elements missing from the input reach the constructor as null, with their bits clear in
        // seen.
        return LinkPeer(seen, identity, name, kind, features, fingerprint?.let { it }, model, device, install)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: LinkPeer) {
        val output = encoder.beginStructure(descriptor)
        val serializers = LinkPeer.lazySerializers
        output.encodeStringElement(descriptor, 0, value.identity)
        output.encodeStringElement(descriptor, 1, value.name)
        output.encodeStringElement(descriptor, 2, value.kind)
        output.encodeSerializableElement(descriptor, 3, serializers[3].value as KSerializer<List<String>>, value.features)
        // The stored hex string is wrapped back into a Fingerprint, so FingerprintSerializer
        // writes the same form it reads.
        output.encodeSerializableElement(descriptor, 4, FingerprintSerializer, Fingerprint(value.fingerprint))
        // A null optional element is skipped unless the format asks for defaults to be encoded; a
        // non-null one is always written.
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.model != null) {
            output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.model)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.device != null) {
            output.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.device)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.install != null) {
            output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.install)
        }
        output.endStructure(descriptor)
    }
}
