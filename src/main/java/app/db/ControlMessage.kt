package app.db

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

data class ControlMessage(
    val type: String,
    val body: JsonObject = JsonObject(emptyMap()),
    val trace: String? = null,
) {
    val serialKey: String get() = type
    val data: JsonObject get() = body
    /** The trace id the message carries (`tr`), which a request and its answer share. */
    val requestId: String? get() = trace

    fun encode(): ByteArray = toBytes()

    fun toBytes(): ByteArray {
        // The map keeps insertion order, so "t" is written first.
        val obj = mutableMapOf<String, JsonElement>("t" to JsonPrimitive(type))
        // A null or blank trace leaves out the "tr" key.
        if (trace?.isNotBlank() == true) obj["tr"] = JsonPrimitive(trace)
        // Body entries never override the type and trace keys
        obj.putAll(body.filterKeys { it != "t" && it != "tr" })
        return Serialization.json.encodeToString(JsonObject.serializer(), JsonObject(obj)).encodeToByteArray()
    }

}

/** The shared Json of [Serialization], read as `app.db.json`. */
val json: Json get() = Serialization.json
