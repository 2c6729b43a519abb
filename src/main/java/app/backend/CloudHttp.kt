package app.backend

import app.androidlink.account.AuthException
import app.androidlink.account.TimeoutException2
import kotlinx.serialization.json.JsonElement
import app.devicehome.sendRequest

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
 * Sends one HTTP request to the cloud (devicehome/ShareCoroutine's sendRequest, on the stand-in
 * server's URL) and parses the answer as JSON (null for an empty or non-JSON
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
): JsonElement? =
    // HttpURLConnection knows no PATCH: it goes as POST with the method override header.
    if (method == "PATCH") {
        sendRequest(cloudUrl(url), "POST", readTimeout, headers + ("X-HTTP-Method-Override" to "PATCH"), body, contentType)
    } else {
        sendRequest(cloudUrl(url), method, readTimeout, headers, body, contentType)
    }
