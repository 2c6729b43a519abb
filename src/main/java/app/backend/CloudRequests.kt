package app.backend

import app.devicehome.ShareCoroutine
import format.ByteFormatter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLEncoder

@Suppress("UNCHECKED_CAST")
val STANDARD_JSON_CLIENT = Json(builderAction = ByteFormatter(20) as JsonBuilder.() -> Unit)

// Reads "error_description", else "error" (either an object with "message" or a plain value).
fun getErrorMessage(element: JsonElement): String? {
    // Anything that is not a JsonObject has no message, so this gives null.
    val obj = element as? JsonObject ?: return null
    (obj["error_description"] as? JsonPrimitive)?.let { if (it is JsonNull) null else it.content }?.let { return it }

    return when (val error = obj["error"]) {
        is JsonObject -> (error["message"] as? JsonPrimitive)?.let { if (it is JsonNull) null else it.content }
        is JsonPrimitive -> if (error is JsonNull) null else error.content
        else -> null
    }
}

fun encodeValue(value: String): String {
    // Form encoding: a space becomes '+', not "%20".
    return URLEncoder.encode(value, Charsets.UTF_8.name())
}

/**
 * A timeout defaults to 15_000; slow calls such as sendNotifications pass a larger one.
 */
suspend fun postRequest(
    method: String,
    url: String,
    body: String? = null,
    contentType: String = "application/json",
    headers: Map<String, String> = emptyMap(),
    timeout: Int = 15_000
): JsonElement {
    return withContext(
        Dispatchers.IO,
        ShareCoroutine(url, method, timeout, headers, body, contentType, null)
    )
}
