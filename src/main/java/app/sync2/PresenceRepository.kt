/*
 * Reads and writes the signed-in account's per-node power states under users/<account>/presence,
 * authenticating each call with a fresh session token. Reads decode the whole map down to states.
 * Writes store this node's state under its own fingerprint key. A missing account, a missing token
 * or a SyncException becomes an empty map or false rather than an error.
 */
package app.sync2

import app.api.ApiClient
import codec.decodePresenceMap
import app.androidlink.app.CurrentTimeMillisAdapter
import app.sync2.KeySource as HomeActionFunction
import app.db.Fingerprint
import app.sync2.DeviceKeys as PeerEventHandler
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import power.PowerState
import crypto.Crypto as ServiceHolder
import app.androidlink.account.SyncException

class PresenceRepository(
    private val database: ApiClient,
    private val session: AuthRepository,
    serviceHolder: ServiceHolder,
    private val config: HomeActionFunction
) {
    private val store = PeerEventHandler(serviceHolder)
    /**
     * This is derived on first use from the key source's public key, so config is invoked only
     * when a write first needs it.
     */
    private val userId: Fingerprint by lazy {
        store.fingerprintOf(config.invoke().publicKey)
    }

    /** All published statuses for the signed-in account, keyed by node. */
    suspend fun fetchPresences(): Map<Fingerprint, PowerState> {
        val account = session.accountId ?: return emptyMap()
        val presence = try {
            val token = session.getFreshToken() ?: return emptyMap()
            // A response that is not a JSON object is treated as having no presences.
            database.getJson("users/$account/presence", token) as? JsonObject ?: return emptyMap()
        } catch (e: SyncException) {
            return emptyMap()
        }
        return decodePresenceMap(presence).mapValues { it.value.state }
    }

    suspend fun updatePresence(state: PowerState): Boolean {
        val account = session.accountId ?: return false
        return try {
            val token = session.getFreshToken() ?: return false
            val body = buildJsonObject {
                put("state", JsonPrimitive(state.value))
                put("at",    JsonPrimitive(CurrentTimeMillisAdapter()))
            }
            database.putJson(
                "users/$account/presence/${userId.hex}",
                body,
                token
            )
            true
        } catch (e: SyncException) {
            false
        }
    }

    companion object {
        // Node ids: 16 lowercase hex characters.
        val ID_PATTERN = Regex("^[0-9a-f]{16}$")
    }
}
