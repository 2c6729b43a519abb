@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.backend

import app.androidlink.account.AuthException
import app.androidlink.account.DeletionReceipt
import app.androidlink.account.DeliveryException
import app.androidlink.account.PendingItem
import app.androidlink.account.ProtocolException
import app.androidlink.account.RelayLogin
import app.androidlink.account.StorageException
import app.androidlink.account.TimeoutException2
import app.compat.ComposeUtils
import app.db.Fingerprint
import app.db.IceServer
import app.sync2.AuthRepository
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.long
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.internal.JsonDecodingException

class RelayClient(val auth: AuthRepository, variant: Int) {
    /**
     * Variant 1 selects relayCredentials and any other value selects deleteAccount; both methods
     * post to this one url.
     */
    val url: String =
        when (variant) {
            1 -> "https://europe-west1-functions.example/relayCredentials"
            else -> "https://europe-west1-functions.example/deleteAccount"
        }

    suspend fun fetchRelayCredentials(): RelayLogin? {
        // When signed out this returns null without a request, but an unusable answer throws.
        val token = auth.getFreshToken() ?: return null
        val HEADERS = mapOf(
            "Authorization" to "Bearer $token"
        )

        val responseRoot =
            postRequest(url = url, body = "{\"data\":{}}", method = "POST", headers = HEADERS)
                    as? JsonObject
        val result = responseRoot?.get("result") as? JsonObject
        var login: RelayLogin? = null
        if (result != null) {
            // An expiresAtMs that long rejects counts as missing, which ends in the throw below.
            val expiresAt = (result["expiresAtMs"] as? JsonPrimitive)?.let {
                try {
                    it.long
                } catch (e: JsonDecodingException) {
                    null
                }
            }
            if (expiresAt != null) {
                val iceArray: List<JsonElement> = result["iceServers"] as? JsonArray ?: emptyList()

                val iceServers = iceArray.mapNotNull { serverElement ->
                    val obj = serverElement as? JsonObject ?: return@mapNotNull null
                    // Only TURN relays are kept.
                    val urls = when (val urlElement = obj["urls"]) {
                        is JsonArray -> urlElement.mapNotNull { (it as? JsonPrimitive)?.let { p -> if (p is JsonNull) null else p.content } }
                        is JsonPrimitive -> listOfNotNull(if (urlElement is JsonNull) null else urlElement.content)
                        else -> emptyList()
                    }.filter { it.startsWith("turn:") || it.startsWith("turns:") }
                    val username = ComposeUtils.getJsonString(obj, "username")
                    val credential = ComposeUtils.getJsonString(obj, "credential")
                    // A server lacking a TURN url, username or credential is dropped; if none
                    // remain, no login is built.
                    if (urls.isEmpty() || username == null || credential == null) null
                    else IceServer(urls, username, credential)
                }
                if (iceServers.isNotEmpty()) {
                    login = RelayLogin(iceServers, expiresAt)
                }
            }
        }
        return login ?: throw AuthException("no relay login in the answer")
    }

    suspend fun sendNotifications(notifications: List<Fingerprint>): DeletionReceipt {
        // Unlike fetchRelayCredentials, being signed out is an error here.
        val token = auth.getFreshToken() ?: throw ProtocolException("signed out")
        val notified = ArrayList<JsonElement>()
        // Fingerprints go out in list order.
        notifications.forEach { notified.add(JsonPrimitive(it.hex)) }
        val data = LinkedHashMap<String, JsonElement>()
        data["notified"] = JsonArray(notified)
        val root = LinkedHashMap<String, JsonElement>()
        root["data"] = JsonObject(data)
        val body = JsonObject(root).toString()
        val HEADERS = mapOf(
            "Authorization" to "Bearer $token"
        )
        val response = try {
            postRequest(url = url, body = body, method = "POST", headers = HEADERS, timeout = 90_000)
        } catch (e: TimeoutException2) {
            // The two sign-in messages become ProtocolException and any other timeout message
            // becomes StorageException.
            throw when (val message = e.message.orEmpty()) {
                "sign in again", "sign in first" -> ProtocolException(message)
                else -> StorageException(message)
            }
        } catch (e: AuthException) {
            throw DeliveryException(e.message.orEmpty())
        }
        val responseRoot = response as? JsonObject
        val result = responseRoot?.get("result") as? JsonObject
        val receipt: DeletionReceipt? = if (result != null) {
            val receiptId =
                (result["receiptId"] as? JsonPrimitive)?.let { if (it is JsonNull) null else it.content }
                    ?.takeIf { it.length > 0 }
            if (receiptId != null) {
                val completedAt =
                    (result["completedAtMs"] as? JsonPrimitive)?.let {
                        try {
                            it.long
                        } catch (e: JsonDecodingException) {
                            null
                        }
                    }
                if (completedAt != null) {
                    DeletionReceipt(
                        receiptId,
                        completedAt,
                        (result["pending"] as? JsonArray ?: emptyList<JsonElement>())
                            .mapNotNull {
                                (it as? JsonPrimitive)?.let { p -> if (p is JsonNull) null else p.content }?.let { v ->
                                    PendingItem.entries.firstOrNull { item -> item.key == v }
                                }
                            }, pushed = (result["pushed"] as? JsonPrimitive)?.let {
                            try {
                                it.long
                            } catch (e: JsonDecodingException) {
                                null
                            }
                        }
                            ?.takeIf { it in Int.MIN_VALUE.toLong()..Int.MAX_VALUE.toLong() }
                            ?.toInt() ?: 0, emailed = (result["emailed"] as? JsonPrimitive)?.let {
                            // A missing emailed field reads as false.
                            it.booleanOrNull
                        }
                            ?: false
                    )
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
        return receipt ?: throw DeliveryException("no receipt in the answer")
    }
}
