/*
 * Exchanges encrypted call signals with paired devices through a per-user signals store on the
 * server, and runs one polling loop to collect them. Outgoing signals are sealed with a per-peer
 * session and PUT under channel id, sender id and sequence. Incoming ones arrive in one GET, are
 * checked against a persisted per-peer sequence floor and a time window, handed to the registered
 * listeners, and deleted with one PATCH. Sending, pollNow and requestSync all go through
 * startSyncIfIdle, which launches a poll job only when the recorded one is not active and
 * otherwise nudges it through a conflated channel. The shared Mutex guards the session cache and
 * the timing fields that decide how long the loop runs and how fast it polls.
 */
package app.sync2

import android.content.SharedPreferences
import app.androidlink.account.SyncException
import app.androidlink.link.LinkListener
import app.androidlink.link.LinkSignalSender as PeerEventHandler
import app.androidlink.link.SequenceCounter
import app.androidlink.link.SignalCipher
import app.androidlink.link.crypto.SignalCodec
import app.db.Answer
import app.db.Bye
import app.db.Call
import app.db.Candidate
import app.db.Fingerprint
import app.db.LinkException
import app.db.LinkPeer
import app.db.Offer
import app.db.Tagged
import app.androidlink.link.linkLog
import app.androidlink.share.LinkManager
import app.api.ApiClient
import app.events.SyncListener
import app.support.CurrentTime
import app.support.ServiceHolder
import app.util.peerKey
import app.crypto.CryptoEngine as HomeActionFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import java.util.concurrent.CancellationException
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Routes call offers, answers, hangups, and ICE candidates between paired devices
 * through per-user signal inboxes on the server, polling for new signals while a
 * call exchange is active.
 */
@OptIn(ExperimentalEncodingApi::class)
class SignalSync(
    private val httpClient: ApiClient,
    private val sessionStore: AuthRepository,
    private val keyProvider: HomeActionFunction,
    private val context: ServiceHolder,
    private val linkRepository: LinkManager,
    private val scope: CoroutineScope,
) : PeerEventHandler {
    /**
     * Delays between rounds: burstDelay (250 ms) while the heartbeat window from a received signal
     * is open, activeDelay (1 s) after that.
     */
    private val activeDelay = SIGNAL_ACTIVE_DELAY
    private val idleDelay = SIGNAL_IDLE_DELAY
    private val burstDelay = SIGNAL_BURST_DELAY

    /**
     * Held as an immutable list that update swaps as a whole, so syncSignals iterates whichever
     * list was current when dispatch began.
     */
    private val _listeners = MutableStateFlow<List<LinkListener>>(emptyList())
    /**
     * Set by each send and cleared only when a round starts at or after lastPollTime, so it stays
     * true about 20 s after the latest send.
     */
    private val pendingFlag = MutableStateFlow(false)
    val isPendingSignal: StateFlow<Boolean> = pendingFlag.asStateFlow()

    private val lock = Mutex() // guards the session cache and the poller state
    private val storeLock = Mutex()

    // Per-peer sessions: holds the shared crypto, outbound counter, and inbound
    // floor for one paired device.
    private val sessionCache = LinkedHashMap<Fingerprint, HostPresenterTask>()

    // poller loop state
    private val syncRequests = Channel<Unit>(Channel.CONFLATED)
    private val resyncRequests = Channel<Unit>(Channel.CONFLATED)
    private val signalCodec = SignalCodec(keyProvider)
    /**
     * Own device id, read from the session store on first use only; later changes to currentHex
     * are not seen here.
     */
    private val selfKey = lazy { Fingerprint(sessionStore.currentHex) }

    /**
     * Epoch-millisecond deadline; rounds that start before it leave pendingFlag set.
     */
    private var lastPollTime = 0L
    /**
     * The loop keeps polling until this deadline; pollNow and a received signal push it 3 min
     * ahead, a send 20 s ahead.
     */
    private var nextSyncTime = 0L
    /**
     * Until this deadline, 15 s after the latest received signal, rounds are 250 ms apart.
     */
    private var nextHeartbeatTime = 0L
    /**
     * Any positive value also keeps the loop running.
     */
    private var pendingCount = 0
    /**
     * Set to null by pollLoop under the lock when it decides to stop, so the next startSyncIfIdle
     * launches a fresh job.
     */
    private var syncJob: Job? = null

    /**
     * removeListener drops the listener again; because minus removes one occurrence, a listener
     * added twice must be removed twice.
     */
    fun addListener(listener: LinkListener): ListenerHandle {
        _listeners.update { it + listener }
        return ListenerHandle(this, listener)
    }

    private suspend fun startSyncIfIdle() {
        // Checking and setting syncJob under the lock keeps two callers from both launching a
        // loop; a running loop only gets a conflated nudge that ends its current wait.
        lock.withLock {
            val job = syncJob
            if (job != null && job.isActive) {
                syncRequests.trySend(Unit)
                return
            }
            syncJob = scope.launch { pollLoop() }
        }
    }

    private suspend fun pollLoop() {
        while (true) {
            val startedAt = CurrentTime()
            val busy =
                lock.withLock {
                    if (startedAt >= lastPollTime) {
                        pendingFlag.value = false
                    }
                    // Example: with nextSyncTime 20 s ahead the round runs; once it has passed and
                    // pendingCount is zero, the loop clears syncJob and ends before polling.
                    val busy = !(startedAt >= nextSyncTime && pendingCount <= 0)
                    if (!busy) {
                        syncJob = null
                        return
                    }
                    busy
                }
            // Drops any buffered resync request, since the round about to run covers it.
            resyncRequests.tryReceive()
            try {
                syncSignals()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // a failed poll is retried on the next round
            }
            // Nudges that arrived during the round are discarded, so they do not cut the wait
            // below short.
            syncRequests.tryReceive()
            val wait =
                lock.withLock {
                    val now = CurrentTime()
                    val active = busy || now < nextSyncTime
                    when {
                        // Example: a signal received at t sets nextHeartbeatTime to t+15 s, so
                        // rounds in those 15 s wait 250 ms and later ones 1 s until nextSyncTime
                        // passes.
                        now < nextHeartbeatTime -> burstDelay
                        active -> activeDelay
                        else -> idleDelay
                    }
                }
            // Waits the chosen delay or until a nudge arrives from startSyncIfIdle, whichever
            // comes first.
            withTimeoutOrNull(wait) { syncRequests.receive() }
        }
    }

    companion object {
        /**
         * Hangup reasons that are kept in log labels; any other reason logs as plain bye.
         */
        val excludedReasons = setOf("no path", "connect by hand", "away from home", "crossed")

        private val staleAfter = 2.minutes
        private val renewAfter = 3.minutes
        private val longTimeout = 20.seconds
        private val SIGNAL_ACTIVE_DELAY = 1.seconds
        private val SIGNAL_BURST_DELAY = 250.milliseconds
        private val heartbeatDelay = 15.seconds
        private val SIGNAL_IDLE_DELAY = 10.seconds

        // Returns the signal only if it is newer than the inbound floor and recent enough.
        private fun decodeSignal(session: HostPresenterTask, encoded: String?, now: Long): Tagged? {
            if (encoded == null) return null
            // Bad Base64 or a LinkException from the cipher yields null and leaves the floor
            // unchanged.
            val bytes = runCatching { Base64.Default.decode(encoded) }.getOrNull() ?: return null
            val opened =
                try {
                    session.cipher.decode(bytes)
                } catch (e: LinkException) {
                    return null
                }
            val timestamp = opened.timestamp
            val floor = session.listener
            val sequence = opened.sequence
            // The sequence must exceed the floor and the timestamp lie within ±10 min of now. The
            // floor advances and is persisted even when the signal is then dropped for being over
            // 20 s old. Example: now 1,000,000 and floor 5: sequence 9 stamped 985,000 is
            // returned; stamped 950,000 it only moves the floor to 9, so a replay is rejected.
            if (sequence > floor.floor && timestamp >= now - 600_000L && timestamp <= 600_000L + now) {
                floor.floor = sequence
                floor.onAdvance(sequence)
                if (timestamp >= now - 20_000L) {
                    return opened.signal
                }
            }
            return null
        }

        // Reads the big-endian timestamp stored in bytes 9..<17 of an encoded signal.
        private fun parseTimestamp(encoded: String): Long? {
            val bytes = runCatching { Base64.Default.decode(encoded) }.getOrNull() ?: return null
            if (bytes.size < 17) return null
            // Example: bytes 9..16 = 00 00 00 00 00 00 01 02 give 258; masking with 0xFF stops
            // negative bytes from sign-extending.
            return bytes.slice(9..<17).fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xFF) }
        }

        private fun logEvent(
            signal: Tagged,
            action: String,
            peer: String,
        ) {
            // Only Offer, Answer, Call and Bye are logged; other types return with no record. A
            // Bye with reason "away from home" gives kind bye_away_from_home, logged on send as
            // sent_bye_away_from_home.
            val kind =
                when (signal) {
                    is Offer -> "offer"
                    is Answer -> "answer"
                    is Call -> "call"
                    is Bye ->
                        "bye" +
                            signal.reason?.takeIf { reason -> reason in excludedReasons }
                                ?.let { "_" + it.replace(' ', '_') }
                                .orEmpty()
                    else -> return
                }
            linkLog.record(signal.tag, "${action}_$kind", peer)
        }
    }

    // Returns the cached session for a peer, creating it from the peer's 32-byte key on first use.
    private fun findPeerSession(peer: LinkPeer): HostPresenterTask? {
        val peerId = peer.id
        // Callers hold lock. A cached session is returned as is, so a changed peer key is not
        // picked up until clear() empties the cache.
        sessionCache[Fingerprint(peerId)]?.let { return it }
        val peerKeyBytes = runCatching { Base64.Default.decode(peer.key) }.getOrNull() ?: return null
        // A key that is not valid Base64 or not exactly 32 bytes gives no session, so the peer is
        // skipped on polling and sends to it are dropped.
        if (peerKeyBytes.size != 32) return null
        val keys = context()
        val selfHex = selfKey.value.hex
        // Channel id from peerKey over own hex and the peer id; syncSignals reads the inbox and
        // sendSignal writes under this id.
        val channel = peerKey(keyProvider, selfHex, peerId)
        // The floor persists as signal.<peerId> in the link preferences and defaults to -1, so any
        // sequence from 0 up is first accepted; each advance is written back with apply().
        val storedFloor = (linkRepository.prefs as SharedPreferences).getLong("signal.$peerId", -1L)
        val floor =
            SyncListener(storedFloor) { sequence ->
                (linkRepository.prefs as SharedPreferences).edit().putLong("signal.$peerId", sequence).apply()
            }
        val cipher = SignalCipher(keyProvider, keys.privateKey, keys.publicKey, peerKeyBytes)
        val counter = SequenceCounter()
        // Starting at -1 makes the first send use the current time as its sequence.
        counter.value = -1L
        val session = HostPresenterTask(channel, cipher, counter, floor)
        sessionCache[Fingerprint(peerId)] = session
        return session
    }

    private suspend fun sendSignal(
        peer: LinkPeer,
        signal: Tagged,
    ) {
        // Without an account token, auth token or usable session the signal is dropped silently,
        // with no log entry.
        val userId = sessionStore.token ?: return
        try {
            val authToken = sessionStore.authToken() ?: return
            val prepared =
                lock.withLock {
                    val session = findPeerSession(peer) ?: return
                    val now = CurrentTime()
                    val counter = session.counter
                    // Sequences are millisecond times forced strictly upward: last 1,700 and now
                    // 1,650 give 1,701; now 2,000 gives 2,000. The receiver's floor check
                    // therefore accepts them in order.
                    val sequence = maxOf(counter.value + 1L, now)
                    counter.value = sequence
                    // Allocation and sealing happen under the lock so concurrent sends get
                    // distinct sequences; the PUT runs after the lock is released.
                    Triple(session.peerId, sequence, session.cipher.encode(signal, sequence, now))
                }
            val (peerId, sequence, sealed) = prepared
            httpClient.put(
                "users/$userId/signals/$peerId/${selfKey.value.hex}/$sequence",
                JsonPrimitive(Base64.Default.encode(sealed)),
                authToken,
            )
            logEvent(signal, "sent", peer.id)
        } catch (e: SyncException) {
            logEvent(signal, "send_failed", peer.id)
        }
    }

    private suspend fun sendWakeSignal(
        userId: String,
        target: String,
    ) {
        try {
            val authToken = sessionStore.authToken() ?: return
            // Writes the current time as the value; a SyncException is ignored.
            httpClient.put("users/$userId/wake/$target", JsonPrimitive(CurrentTime()), authToken)
        } catch (e: SyncException) {
            // wake-ups are best effort
        }
    }

    private suspend fun syncSignals() {
        val userId = sessionStore.token
        // With no account or no paired peers nothing is fetched.
        if (userId == null || linkRepository.peers().isEmpty()) return
        val authToken = sessionStore.authToken() ?: return
        // A response that is not a JSON object ends the round quietly.
        val inboxes = httpClient.get("users/$userId/signals", authToken) as? JsonObject ?: return
        val now = CurrentTime()
        val received = ArrayList<Pair<Fingerprint, Tagged>>()
        val deletions = LinkedHashMap<String, JsonElement>()
        lock.withLock {
            for (peer in linkRepository.peers()) {
                val session = findPeerSession(peer) ?: continue
                // Layout: channel id, then sender id, then sequence key mapped to a Base64 string.
                val inbox = inboxes[session.peerId] as? JsonObject ?: continue
                val incoming = inbox[peer.id] as? JsonObject
                if (incoming != null) {
                    // Entries are handled in key order, compared as strings, so sequences of equal
                    // length reach the floor check in ascending order.
                    for ((key, value) in incoming.entries.sortedWith(compareBy { it.key })) {
                        val content = (value as? JsonPrimitive)?.contentOrNull
                        val signal = decodeSignal(session, content, now)
                        if (signal != null) {
                            received.add(Fingerprint(peer.id) to signal)
                        }
                        // Every incoming entry is queued for deletion, including ones that failed
                        // to decode or were rejected, so none is read twice.
                        deletions["${session.peerId}/${peer.id}/$key"] = JsonNull
                    }
                }
                val outgoing = inbox[selfKey.value.hex] as? JsonObject
                if (outgoing != null) {
                    for ((key, value) in outgoing.entries) {
                        // An own entry without a readable timestamp is deleted at once.
                        val sentAt = (value as? JsonPrimitive)?.contentOrNull?.let { parseTimestamp(it) }
                        // keep our own signals until they are ten minutes old
                        if (sentAt != null && sentAt >= now - 600_000L) continue
                        deletions["${session.peerId}/${selfKey.value.hex}/$key"] = JsonNull
                    }
                }
            }
            // Any accepted signal keeps the loop alive 3 more minutes and switches it to 250 ms
            // rounds for 15 s.
            if (received.isNotEmpty()) {
                nextSyncTime = maxOf(nextSyncTime, now + renewAfter.inWholeMilliseconds)
                nextHeartbeatTime = maxOf(nextHeartbeatTime, now + heartbeatDelay.inWholeMilliseconds)
            }
        }
        // Listeners run after the lock is released, in inbox order per peer.
        for ((from, signal) in received) {
            logEvent(signal, "got", from.hex)
            for (listener in _listeners.value) {
                listener.onSignal(from, signal)
            }
        }
        if (deletions.isEmpty()) return
        // One PATCH with null values removes all queued paths; if an earlier step threw, nothing
        // is deleted.
        httpClient.patch("users/$userId/signals", deletions, authToken)
    }

    fun onPeerRemoved(
        to: Fingerprint,
        signal: Tagged,
    ): Boolean {
        // Needs an account and a paired peer whose id is to.hex; otherwise returns false and sends
        // nothing.
        if (sessionStore.token != null) {
            val peer = linkRepository.peers().firstOrNull { it.id == to.hex } ?: return false
            val window = longTimeout
            // Opens a 20 s polling window and raises isPendingSignal so a reply is picked up
            // quickly; this coroutine and the send below are launched independently, in no fixed
            // order.
            scope.launch {
                lock.withLock {
                    val until = CurrentTime() + window.inWholeMilliseconds
                    nextSyncTime = maxOf(nextSyncTime, until)
                    lastPollTime = maxOf(lastPollTime, until)
                    pendingFlag.value = true
                }
                startSyncIfIdle()
            }
            val sentAt = CurrentTime()
            scope.launch {
                sendSignal(peer, signal)
            }
            // True means the send was launched, not that it reached the server.
            return true
        }
        return false
    }

    /** Asks the account's back end to wake [to] (a push to that device), so it polls its inbox; false without an account. */
    fun wake(to: Fingerprint): Boolean {
        val userId = sessionStore.token ?: return false
        // Returns true as soon as the wake request is launched.
        scope.launch { sendWakeSignal(userId, to.hex) }
        return true
    }

    /** Whether a signal to [to] has an inbox to go to: an account, and [to] a paired device with its key. */
    suspend fun canSignal(to: Fingerprint): Boolean = sessionStore.token != null &&
        linkRepository.peers().firstOrNull { it.id == to.hex }?.let { lock.withLock { findPeerSession(it) } } != null

    fun requestSync() {
        // Starts or nudges the loop without extending its window, so a new loop started outside
        // any window ends before polling.
        scope.launch { startSyncIfIdle() }
    }

    /** Polls the inbox now and keeps polling for a while (a Mac that wants this phone wakes it so). */
    /** Drops the signal sessions of the account that is being left. */
    suspend fun clear() = lock.withLock { sessionCache.clear() }

    fun pollNow() {
        scope.launch {
            // Extending the window by 3 minutes first makes the started loop run at least one
            // round.
            lock.withLock { nextSyncTime = maxOf(nextSyncTime, CurrentTime() + renewAfter.inWholeMilliseconds) }
            startSyncIfIdle()
        }
    }

    fun removeListener(listener: LinkListener) {
        _listeners.update { it - listener }
    }
}
