package image

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.Serialization
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/** Converts clipboard messages to and from control-message envelopes. */
object MessageCodec : ChannelPort<ClipMessage> {

    /** Largest clip accepted: 8 MiB. */
    private const val MAX_CLIP_PAYLOAD_BYTES = 8388608

    /**
     * Peers are the wire types decode accepts; keep this list in step with the when branches
     * there.
     */
    override fun peers(): List<String> = messageTypes

    override fun encode(message: ClipMessage): ControlMessage = toEnvelope(message)

    /**
     * Unknown types and bodies that fail to decode both return null, so callers cannot tell them
     * apart.
     */
    override fun decode(envelope: ControlMessage): ClipMessage? = when (envelope.type) {
        "clip.begin" -> decodeBegin(envelope.body)
        "clip.part" -> decodePart(envelope.body)
        "clip" -> decodeWhole(envelope.body)
        else -> null
    }

    /**
     * Any exception from decoding, such as a missing required field, becomes null rather than
     * propagating.
     */
    private fun decodeWhole(body: JsonObject): ClipMessage? = runCatching {
        Serialization.json.decodeFromJsonElement(Whole.serializer(), body)
    }.getOrNull()

    private fun decodeBegin(body: JsonObject): ClipMessage? = runCatching {
        Serialization.json.decodeFromJsonElement(Begin.serializer(), body)
    }.getOrNull()

    private fun decodePart(body: JsonObject): ClipMessage? = runCatching {
        Serialization.json.decodeFromJsonElement(Part.serializer(), body)
    }.getOrNull()

    /** Wire types handled by this codec. */
    val messageTypes: List<String> = listOf(
        "clip",
        "clip.begin",
        "clip.part",
    )

    /**
     * Each branch must use the same type string decode maps back, or the message is dropped as
     * null.
     */
    fun toEnvelope(message: ClipMessage): ControlMessage = when (message) {
        is Whole -> ControlMessage(
            type = "clip",
            body = Serialization.json.encodeToJsonElement(Whole.serializer(), message).jsonObject,
        )

        is Begin -> ControlMessage(
            type = "clip.begin",
            body = Serialization.json.encodeToJsonElement(Begin.serializer(), message).jsonObject,
        )

        is Part -> ControlMessage(
            type = "clip.part",
            body = Serialization.json.encodeToJsonElement(Part.serializer(), message).jsonObject,
        )
    }

    /**
     * Returns `false` if a single [ClipContent] exceeds [MAX_CLIP_PAYLOAD_BYTES];
     * text is checked by its length and by its UTF-8 encoded size.
     */
    fun isSizeAllowed(c: ClipContent): Boolean = when (c) {
        is ClipText -> c.text.length <= MAX_CLIP_PAYLOAD_BYTES &&
            c.text.encodeToByteArray().size <= MAX_CLIP_PAYLOAD_BYTES

        is PngImage -> c.bytes.size <= MAX_CLIP_PAYLOAD_BYTES
        else -> false
    }

    /** Whether [c] may go to the Mac: within the size a clip may have. */
    fun isSendable(c: ClipContent): Boolean = isSizeAllowed(c)
}
