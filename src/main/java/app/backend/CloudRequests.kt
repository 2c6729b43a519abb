package app.backend

import app.compat.ComposeUtils
import app.devicehome.ShareCoroutine
import format.ByteFormatter
import hh.e0_2
import hh.m_2
import hh.w_2
import hh.z_2
import rg.x_2
import yg.d
import java.net.URLEncoder

val STANDARD_JSON_CLIENT = ComposeUtils.createJson(ByteFormatter(20))

// Reads "error_description", else "error" (either an object with "message" or a plain value).
fun getErrorMessage(element: m_2): String? {
    // Anything that is not a z_2 has no message, so this gives null.
    val obj = element as? z_2 ?: return null
    (obj["error_description"] as? e0_2)?.let { if (it is w_2) null else it.b() }?.let { return it }

    return when (val error = obj["error"]) {
        is z_2 -> (error["message"] as? e0_2)?.let { if (it is w_2) null else it.b() }
        is e0_2 -> if (error is w_2) null else error.b()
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
): m_2 {
    return x_2.J(
        d.o,
        ShareCoroutine(url, method, timeout, headers, body, contentType, null)
    )
}
