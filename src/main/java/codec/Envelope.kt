package codec

import app.db.Serialization
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/** A JSON message read off the wire: its type `t` and the whole object as [payload]. */
class Envelope(val type: String, val payload: JsonObject)

/** Reads [bytes] as a JSON object with a string `t`; null if they are not one. */
fun parseEnvelope(bytes: ByteArray): Envelope? = runCatching {
    val obj = Serialization.json.parseToJsonElement(bytes.decodeToString()).jsonObject
    val type = (obj["t"] as? JsonPrimitive)?.takeIf { it.isString }?.content ?: return null
    Envelope(type, obj)
}.getOrNull()

/** Reads a control message (`{"t":...,"tr":...,...body}`) off channel 0; null if the bytes are not one. */
fun decodeControlMessage(bytes: ByteArray): app.db.ControlMessage? {
    val envelope = parseEnvelope(bytes) ?: return null
    val trace = (envelope.payload["tr"] as? JsonPrimitive)?.takeIf { it.isString }?.content
    return app.db.ControlMessage(envelope.type, JsonObject(envelope.payload.filterKeys { it != "t" && it != "tr" }), trace)
}

/** Reads sealed-signal plaintext as a control message. */
object MessageReader {
    fun read(bytes: ByteArray): app.db.ControlMessage? = decodeControlMessage(bytes)
}
