package app.backend

import app.androidlink.account.AuthException
import app.androidlink.account.TimeoutException2
import kotlinx.serialization.json.JsonElement
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** The one Json the cloud calls parse with (lenient, unknown keys ignored). */
val cloudJson get() = STANDARD_JSON_CLIENT

/** The server's message in an error answer (see [getErrorMessage]). */
fun errorMessage(element: JsonElement?): String? = element?.let { getErrorMessage(it) }

/**
 * The code's cloud hosts are placeholders (`https://...example`). The setting `androidlink.cloud`
 * (a system property, else the prefs key `cloud` of prefs `link` read into [cloudBase]) names the
 * server that stands in for all of them: the scheme and host of [url] are replaced by it.
 */
fun cloudUrl(url: String): String {
    val base = System.getProperty("androidlink.cloud")?.takeIf { it.isNotBlank() } ?: cloudBase ?: return url
    val rest = url.substringAfter("://").let { r -> r.indexOf('/').let { if (it < 0) "" else r.substring(it) } }
    return base.trimEnd('/') + rest
}

/** The base URL from prefs `link` key `cloud`, set by the account section of AppContainer. */
@Volatile var cloudBase: String? = null

/**
 * Sends one HTTP request to the cloud and parses the answer as JSON (null for an empty or non-JSON
 * body). A connection failure throws [AuthException]; a 4xx answer throws [TimeoutException2] with
 * the server's message (e.g. `USER_NOT_FOUND`, `sign in again`); other codes count as connection
 * failures.
 */
fun cloudRequest(
    url: String,
    method: String,
    readTimeout: Int,
    headers: Map<String, String>,
    body: String?,
    contentType: String?,
): JsonElement? {
    val connection: HttpURLConnection
    try {
        connection = URL(cloudUrl(url)).openConnection() as HttpURLConnection
        // HttpURLConnection knows no PATCH: it goes as POST with the method override header.
        if (method == "PATCH") {
            connection.requestMethod = "POST"
            connection.setRequestProperty("X-HTTP-Method-Override", "PATCH")
        } else {
            connection.requestMethod = method
        }
        connection.connectTimeout = 15000
        connection.readTimeout = readTimeout
        connection.useCaches = false
        for ((key, value) in headers) connection.setRequestProperty(key, value)
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", contentType)
            connection.outputStream.use { it.write(body.encodeToByteArray()) }
        }
    } catch (e: IOException) {
        throw AuthException(e.message ?: "no connection")
    }
    try {
        try {
            val responseCode = connection.responseCode
            val stream = if (responseCode < 400) connection.inputStream else connection.errorStream
            val text = stream?.use { it.readBytes().decodeToString() } ?: ""
            val json = text.takeIf { it.isNotBlank() }?.let {
                runCatching { cloudJson.decodeFromString(JsonElement.serializer(), it) }.getOrNull()
            }
            if (responseCode in 200..299) return json
            if (responseCode !in 400..499) throw AuthException("server error ($responseCode)")
            throw TimeoutException2(errorMessage(json) ?: "refused ($responseCode)")
        } catch (e: IOException) {
            throw AuthException(e.message ?: "no answer")
        }
    } finally {
        connection.disconnect()
    }
}
