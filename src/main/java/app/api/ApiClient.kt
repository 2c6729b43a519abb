package app.api

import app.backend.cloudRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * The cloud account store (Realtime-Database style REST): each call names a path under the store
 * (`users/{uid}/...`) and carries the account's id token as a bearer token. Values are JSON; a
 * PATCH takes multi-path updates where JSON null deletes. Failures throw the account package's
 * SyncException kinds (ConnectionException, RefusedException).
 */
class ApiClient(private val host: String = HOST) {
    private suspend fun call(method: String, path: String, token: String, body: JsonElement? = null): JsonElement? =
        withContext(Dispatchers.IO) {
            cloudRequest(
                "$host/$path.json",
                method,
                15_000,
                mapOf("Authorization" to "Bearer $token"),
                body?.toString(),
                "application/json",
            )
        }

    suspend fun get(path: String, token: String): JsonElement? = call("GET", path, token)

    suspend fun put(path: String, value: JsonElement, token: String): JsonElement? = call("PUT", path, token, value)

    suspend fun patch(path: String, updates: Map<String, JsonElement>, token: String): JsonElement? =
        call("PATCH", path, token, JsonObject(updates))

    suspend fun delete(path: String, token: String): JsonElement? = call("DELETE", path, token)

    suspend fun getJson(path: String, token: String): JsonElement? = get(path, token)

    suspend fun putJson(path: String, value: JsonElement, token: String): JsonElement? = put(path, value, token)

    companion object {
        /** Placeholder host; the setting `androidlink.cloud` points it at the stand-in. */
        const val HOST = "https://androidlink-default-rtdb.example"
    }
}
