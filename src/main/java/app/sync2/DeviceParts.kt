package app.sync2

import app.db.Fingerprint
import kotlinx.coroutines.launch
import app.db.KeyPair
import app.db.LinkProfile
import crypto.Crypto

/** This device's link key pair (the Keystore-wrapped X25519 identity). */
fun interface KeySource {
    fun invoke(): KeyPair
}

/** This device's profile as the account lists it (name, kind, device id, features). */
fun interface ProfileSource {
    fun invoke(): LinkProfile
}

/** What runs after a sync: when this device was removed elsewhere, or the account is gone. */
fun interface SyncAction {
    fun invoke()
}

/** The features the account entry flags (`tv`). */
val LinkProfile.tags: List<String> get() = peerFeatures

/** Fingerprints of public keys: hex of the first 8 bytes of SHA-256. */
class DeviceKeys(private val crypto: Crypto) {
    fun fingerprintOf(publicKey: ByteArray): Fingerprint =
        Fingerprint(crypto.sha256(publicKey).copyOf(8).joinToString("") { "%02x".format(it) })

    fun fingerprint(publicKey: ByteArray): String = fingerprintOf(publicKey).hex
}

/** A device of the account that this phone may link with: its fingerprint, name, kind and key. */
data class AccountPeer(
    val fingerprint: Fingerprint,
    val displayName: String,
    val platform: String,
    val fingerprints: List<String>,
    /** The device's public key, base64. */
    val id: String,
)

/** The account's devices this phone knows as peers (kept in prefs `account_peers`). */
class AccountPeers(context: android.content.Context) {
    private val prefs = context.getSharedPreferences("account_peers", android.content.Context.MODE_PRIVATE)
    private val state = kotlinx.coroutines.flow.MutableStateFlow(load())
    val all: kotlinx.coroutines.flow.StateFlow<List<AccountPeer>> = state

    private fun load(): List<AccountPeer> = prefs.all.mapNotNull { (hex, v) ->
        val parts = (v as? String)?.split('\n') ?: return@mapNotNull null
        if (parts.size < 3) null else AccountPeer(Fingerprint(hex), parts[0], parts[1], emptyList(), parts[2])
    }

    fun peers(): List<AccountPeer> = state.value

    fun savePeer(peer: AccountPeer) {
        prefs.edit().putString(peer.fingerprint.hex, "${peer.displayName}\n${peer.platform}\n${peer.id}").apply()
        state.value = state.value.filter { it.fingerprint != peer.fingerprint } + peer
    }

    fun removePeer(fingerprint: Fingerprint) {
        prefs.edit().remove(fingerprint.hex).apply()
        state.value = state.value.filter { it.fingerprint != fingerprint }
    }

    fun clearPeers() {
        prefs.edit().clear().apply()
        state.value = emptyList()
    }
}

/**
 * Revokes another device of the account (the device list's "remove"): marks it removed by this
 * device and clears its entries and signals, as the retiring of duplicate entries does; the
 * device itself leaves the account at its next sync. Refreshes the list afterwards.
 */
suspend fun DeviceRepository.revokeDevice(fingerprint: Fingerprint) {
    val (userId, token) = fetchKeyPair() ?: return
    runSynced(Unit) {
        val account = api.get("users/$userId", token) as? kotlinx.serialization.json.JsonObject
        api.put("users/$userId/removed/${fingerprint.hex}", newTimestampEntry(), token)
        api.patch("users/$userId", buildSubscriptions(account, fingerprint), token)
        deviceStore.removePeer(fingerprint)
    }
    syncWithServer()
}

/** Whether connections may use the relay (the `useRelay` setting). */
typealias RelaySwitch = () -> Boolean

/** Where the relay logins write their log lines. */
typealias RelayLog = (String) -> Unit

/** The relay login store, as its login task ([PresenceRefreshTask]) names it. */
typealias RelayLogin = RelayLoginStore

/**
 * The ICE servers a connection uses: [items] now, [loadItems] after getting a relay login when one
 * is due; [onConnectionLost] and [saveItems] drop a login whose relay path failed or was ended.
 */
interface IceServerSource {
    fun items(): List<app.db.IceServer>
    fun onConnectionLost(used: List<app.db.IceServer>)
    suspend fun loadItems(): List<app.db.IceServer>
    suspend fun saveItems(items: List<app.db.IceServer>): Boolean
}

/**
 * The "ready" push: the account changed elsewhere, so the device list and this phone's entry are
 * polled now (at most 20 s, see [DeviceRepository.pollAccount]).
 */
class AccountPoll(
    private val devices: DeviceRepository,
    private val auth: AuthRepository,
    private val scope: kotlinx.coroutines.CoroutineScope,
) {
    fun poll() {
        val uid = auth.accountId ?: return
        scope.launch { devices.pollAccount(uid) }
    }
}
