package app.androidlink.share

import android.content.Context
import app.db.Fingerprint
import app.db.LinkPeer
import app.db.Serialization
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.ListSerializer

/**
 * The paired peers (trusted fingerprints), kept in prefs `peers` under `list` as JSON. A link is
 * opened only with a peer stored here.
 */
class LinkManager(@JvmField val owner: Context) {
    val prefs = owner.getSharedPreferences("peers", Context.MODE_PRIVATE)
    private val serializer = ListSerializer(LinkPeer.serializer())
    private val state = MutableStateFlow(read())

    /** The paired peers, as they change. */
    val flow: StateFlow<List<LinkPeer>> get() = state

    private fun read(): List<LinkPeer> = prefs.getString(KEY, null)
        ?.let { runCatching { Serialization.json.decodeFromString(serializer, it) }.getOrNull() }
        .orEmpty()

    private fun write(peers: List<LinkPeer>) {
        state.value = peers
        prefs.edit().putString(KEY, Serialization.json.encodeToString(serializer, peers)).apply()
    }

    fun peers(): List<LinkPeer> = state.value
    fun loadPeers(): List<LinkPeer> = state.value
    fun getDevices(): List<LinkPeer> = state.value

    /** The stored record with [peer]'s fingerprint, or null if that peer is not paired. */
    fun findLinked(peer: LinkPeer): LinkPeer? = state.value.firstOrNull { it.fingerprint == peer.fingerprint }

    /** Stores [peer], replacing the record with the same fingerprint. */
    @Synchronized
    fun savePeer(peer: LinkPeer) {
        write(state.value.filter { it.fingerprint != peer.fingerprint } + peer)
    }

    @Synchronized
    fun removePeer(fingerprint: String) {
        write(state.value.filter { it.fingerprint != fingerprint })
    }

    fun removePeer(fingerprint: Fingerprint) = removePeer(fingerprint.hex)

    fun remove(fingerprint: Fingerprint) = removePeer(fingerprint.hex)

    @Synchronized
    fun clearPeers() = write(emptyList())

    private companion object {
        const val KEY = "list"
    }
}
