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
