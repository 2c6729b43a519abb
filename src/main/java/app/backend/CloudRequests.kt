/*
 * Sets up one shared JSON configuration and small helpers for calling cloud endpoints. postRequest
 * runs the call on the IO dispatcher and turns a missing response into JSON null. getErrorMessage
 * pulls a readable message out of an error body, and encodeValue URL-encodes values as UTF-8.
 */
package app.backend

import format.ByteFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonPrimitive as e0_2
import kotlinx.serialization.json.JsonElement as m_2
import kotlinx.serialization.json.JsonNull as w_2
import kotlinx.serialization.json.JsonObject as z_2
import java.net.URLEncoder

@Suppress("UNCHECKED_CAST")
val STANDARD_JSON_CLIENT = Json(builderAction = ByteFormatter(20) as JsonBuilder.() -> Unit)

// Reads "error_description", else "error" (either an object with "message" or a plain value).
fun getErrorMessage(element: m_2): String? {
    val obj = element as? z_2 ?: return null
    (obj["error_description"] as? e0_2)?.let { if (it is w_2) null else it.content }?.let { return it }

    return when (val error = obj["error"]) {
        is z_2 -> (error["message"] as? e0_2)?.let { if (it is w_2) null else it.content }
        is e0_2 -> if (error is w_2) null else error.content
        else -> null
    }
}

fun encodeValue(value: String): String {
    return URLEncoder.encode(value, Charsets.UTF_8.name())
}

suspend fun postRequest(
    method: String,
    url: String,
    body: String? = null,
    contentType: String = "application/json",
    headers: Map<String, String> = emptyMap(),
    timeout: Int = 15_000
): m_2 {
    return withContext(
        Dispatchers.IO,
    ) { cloudRequest(url, method, timeout, headers, body, contentType) ?: w_2 }
}
