/*
 * Calls authenticated cloud functions for the signed-in user and turns their JSON answers into
 * relay credentials, deletion receipts or a session-end time. Each call first gets a fresh token
 * from AuthRepository and sends it as a Bearer header through postRequest, wrapping the body in a
 * data object and reading the answer from its result object. The constructor's variant picks the
 * endpoint that url targets, and readSessionsEndedAt derives a sibling endpoint from it. An answer
 * that is partial or malformed is rejected as a whole rather than half-parsed.
 */
package app.backend

import app.androidlink.account.AuthException
import app.androidlink.account.DeletionReceipt
import app.androidlink.account.DeliveryException
import app.androidlink.account.PendingItem
import app.androidlink.account.ProtocolException
import app.androidlink.account.RelayLogin
import app.androidlink.account.StorageException
import app.androidlink.account.TimeoutException2
import app.db.Fingerprint
import app.db.IceServer
import app.sync2.AuthRepository
import kotlinx.serialization.json.JsonPrimitive as e0_2
import kotlinx.serialization.json.JsonArray as e_2
import kotlinx.serialization.json.JsonElement as m_2
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.long
import kotlinx.serialization.json.JsonNull as w_2
import kotlinx.serialization.json.JsonObject as z_2
import java.lang.IllegalArgumentException as i_2
import strings.ResourceReader

class RelayClient(val auth: AuthRepository, variant: Int) {
    /**
     * Variant 1 selects the relay-credentials function, and any other value, including 0, selects
     * the account-deletion function. One instance therefore serves a single endpoint for its two
     * main calls.
     */
    val url: String =
        when (variant) {
            1 -> "${ResourceReader.concat("https://", "europe-west1", "-functions.example/relayCredentials")}"
            else -> "${ResourceReader.concat("https://", "europe-west1", "-functions.example/deleteAccount")}"
        }

    suspend fun fetchRelayCredentials(): RelayLogin? {
        // With no token the method quietly returns null, while every later failure to find a
        // usable login throws instead.
        val token = auth.getFreshToken() ?: return null
        val HEADERS = mapOf(
            "Authorization" to "Bearer $token"
        )

        val responseRoot =
            postRequest(url = url, body = "{\"data\":{}}", method = "POST", headers = HEADERS)
                    as? z_2
        val result = responseRoot?.get("result") as? z_2
        var login: RelayLogin? = null
        if (result != null) {
            // Non-integer content such as "soon" makes long throw IllegalArgumentException, which
            // is caught so the whole login is treated as missing.
            val expiresAt = (result["expiresAtMs"] as? e0_2)?.let {
                try {
                    it.long
                } catch (e: i_2) {
                    null
                }
            }
            if (expiresAt != null) {
                // A missing or non-array iceServers field becomes an empty list, which leads to
                // the AuthException below.
                val iceArray: List<m_2> = result["iceServers"] as? e_2 ?: emptyList()

                val iceServers = iceArray.mapNotNull { serverElement ->
                    val obj = serverElement as? z_2 ?: return@mapNotNull null
                    // Only TURN relays are kept.
                    val urls = when (val urlElement = obj["urls"]) {
                        is e_2 -> urlElement.mapNotNull { (it as? e0_2)?.let { p -> if (p is w_2) null else p.content } }
                        is e0_2 -> listOfNotNull(if (urlElement is w_2) null else urlElement.content)
                        else -> emptyList()
                    }.filter { it.startsWith("turn:") || it.startsWith("turns:") }
                    val username = (obj["username"] as? e0_2)?.contentOrNull
                    val credential = (obj["credential"] as? e0_2)?.contentOrNull
                    // A server entry is dropped unless it keeps a TURN URL, a username and a
                    // credential; for urls ["stun:a","turn:b"] only "turn:b" survives.
                    if (urls.isEmpty() || username == null || credential == null) null
                    else IceServer(urls, username, credential)
                }
                if (iceServers.isNotEmpty()) {
                    login = RelayLogin(ArrayList(iceServers), expiresAt)
                }
            }
        }
        // A missing result, a bad expiresAtMs or no usable server all end in this one exception.
        return login ?: throw AuthException("no relay login in the answer")
    }

    suspend fun sendNotifications(notifications: List<Fingerprint>): DeletionReceipt {
        // Unlike the other two calls, a missing token is an error here.
        val token = auth.getFreshToken() ?: throw ProtocolException("signed out")
        val notified = ArrayList<m_2>()
        // The body becomes {"data":{"notified":[hex,...]}} in list order, and an empty list still
        // sends an empty array.
        notifications.forEach { notified.add(e0_2(it.hex)) }
        val data = LinkedHashMap<String, m_2>()
        data["notified"] = e_2(notified)
        val root = LinkedHashMap<String, m_2>()
        root["data"] = z_2(data)
        val body = z_2(root).toString()
        val HEADERS = mapOf(
            "Authorization" to "Bearer $token"
        )
        // This request gets 90 000 ms rather than the default 15 000.
        val response = try {
            postRequest(url = url, body = body, method = "POST", headers = HEADERS, timeout = 90_000)
        } catch (e: TimeoutException2) {
            // The two sign-in messages become ProtocolException, and any other TimeoutException2
            // message, including none, becomes StorageException.
            throw when (val message = e.message.orEmpty()) {
                "sign in again", "sign in first" -> ProtocolException(message)
                else -> StorageException(message)
            }
        } catch (e: AuthException) {
            throw DeliveryException(e.message.orEmpty())
        }
        val responseRoot = response as? z_2
        val result = responseRoot?.get("result") as? z_2
        val receipt: DeletionReceipt? = if (result != null) {
            val receiptId =
                (result["receiptId"] as? e0_2)?.let { if (it is w_2) null else it.content }
                    ?.takeIf { it.length > 0 }
            // An empty receiptId counts as absent, as does JSON null.
            if (receiptId != null) {
                val completedAt =
                    (result["completedAtMs"] as? e0_2)?.let {
                        try {
                            it.long
                        } catch (e: i_2) {
                            null
                        }
                    }
                if (completedAt != null) {
                    // pending keeps only values that match a PendingItem key and silently drops
                    // unknown ones. pushed falls back to 0 when it is missing, not an integer or
                    // outside Int range, so 3000000000 gives 0 rather than a wrapped negative.
                    // emailed defaults to false.
                    DeletionReceipt(
                        receiptId,
                        completedAt,
                        (result["pending"] as? e_2 ?: emptyList<m_2>())
                            .mapNotNullTo(ArrayList()) {
                                (it as? e0_2)?.let { p -> if (p is w_2) null else p.content }?.let { v ->
                                    PendingItem.entries.firstOrNull { item -> item.key == v }
                                }
                            }, (result["pushed"] as? e0_2)?.let {
                            try {
                                it.long
                            } catch (e: i_2) {
                                null
                            }
                        }
                            ?.takeIf { it in Int.MIN_VALUE.toLong()..Int.MAX_VALUE.toLong() }
                            ?.toInt() ?: 0, (result["emailed"] as? e0_2)?.let {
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
        // A missing result, receiptId or completedAtMs all end in this one DeliveryException.
        return receipt ?: throw DeliveryException("no receipt in the answer")
    }

    /**
     * When the relay's sessions were last ended (a relay deploy ends them all), epoch ms; null
     * when the back end does not say. Logins issued before then no longer work.
     */
    suspend fun readSessionsEndedAt(): Long? {
        val token = auth.getFreshToken() ?: return null
        // The last path segment of url is swapped, so …/deleteAccount becomes
        // …/relaySessionsEndedAt on the same host.
        val answer = postRequest(
            url = url.substringBeforeLast('/') + "/relaySessionsEndedAt",
            body = "{\"data\":{}}",
            method = "POST",
            headers = mapOf("Authorization" to "Bearer $token"),
        ) as? z_2
        val result = answer?.get("result") as? z_2 ?: return null
        // A non-numeric or fractional value such as "12.5" yields null rather than throwing.
        return (result["endedAtMs"] as? e0_2)?.contentOrNull?.toLongOrNull()
    }
}
