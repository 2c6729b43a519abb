/*
 * Limits PIN attempts for each peer fingerprint and tracks which peers may connect without one.
 * acquire checks a PIN against the hash that KeyStore loads. It counts wrong attempts, sets timed
 * lockouts, and on success marks the peer pending and can remember it for one hour. The saved PIN
 * and every map are read and changed under mutex. Each change ends in publish, which rebuilds the
 * PairingState snapshot on stateFlow, and persist writes the saved PIN before it publishes.
 */
package throttle

import app.db.Fingerprint
import keys.KeyStore
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import lockout.Allowed
import throttle.LockoutDelays as HexCodec
import app.androidlink.mac.LockResult
import app.androidlink.mac.LockedUntil
import app.androidlink.mac.PinLockout
import app.androidlink.mac.Wrong
import p9.SavedPin
import kotlinx.coroutines.CoroutineScope as CallCommand

/**
 * Store calls run on the work context, and launchSync launches its coroutine on dispatcher.
 */
class RequestLimiter(
    private val scope: CallCommand,
    val store: KeyStore,
    private val dispatcher: CoroutineScope,
    private val work: CoroutineContext
) {
    /**
     * Holds the PIN hash and the remembered expiries keyed by hex, or null when no PIN is set;
     * loadState replaces it from the store.
     */
    internal var state: SavedPin? = null
    private var loaded = false
    /**
     * Rises on every savePin and resetState and is published as pinChanges.
     */
    private var generation = 0

    internal val mutex = Mutex()
    /**
     * Holds the wrong-attempt count and lockout for each fingerprint. A success removes that
     * peer's entry, and an entry whose until has passed stays but no longer counts as locked.
     */
    private val buckets = mutableMapOf<Fingerprint, PinLockout>()
    /**
     * Peers that passed acquire and wait for launchSync; isBlocked returns false for them.
     */
    private val pending = mutableSetOf<Fingerprint>()
    private val flags = mutableMapOf<Fingerprint, Boolean>()

    private val stateFlow: MutableStateFlow<PairingState> =
        MutableStateFlow(PairingState(false, false, emptyMap(), emptyMap(), 0))
    val stateView: StateFlow<PairingState> = stateFlow.asStateFlow()

    /**
     * Receives a fingerprint when a wrong attempt starts a lockout; tryEmit never suspends and
     * only uses the spare buffer of 8.
     */
    val events = MutableSharedFlow<Fingerprint>(extraBufferCapacity = 8)

    // Five wrong attempts in a row start a lockout whose length grows with each lockout.
    suspend fun acquire(hex: String, pin: String, remember: Boolean): LockResult = mutex.withLock {
        loadState()
        flags[Fingerprint(hex)] = remember
        val s = buckets[Fingerprint(hex)] ?: PinLockout(0, 0, null)
        val now = System.currentTimeMillis()
        // During a lockout no PIN is checked and no counter moves.
        if (s.isLockedAt(now)) return@withLock LockedUntil(checkNotNull(s.until))
        val saved = state
        val storedHash = saved?.hash
        // With no PIN or hash saved, the attempt is answered Wrong but no counter is advanced.
        if (saved == null || storedHash == null) {
            val i = minOf(s.lockoutCount, HexCodec.LOCKOUT_DELAYS_MS.lastIndex)
            return@withLock Wrong(5 - s.wrongAttempts, HexCodec.LOCKOUT_DELAYS_MS[i])
        }
        // The mutex stays held while the hash is checked, so attempts from all peers run one at a
        // time.
        val ok = withContext(work) { store.verify(pin, storedHash) }
        if (!ok) {
            val ts = System.currentTimeMillis()
            val lc = s.lockoutCount
            val wa = s.wrongAttempts + 1
            // Example: wrongAttempts 4 and lockoutCount 0 give wa 5, so the entry becomes (0, 1,
            // ts + delay[0]). The next lockout uses delay[1], and once lockoutCount passes the
            // last index the last delay repeats.
            val x = if (wa >= 5) PinLockout(0, lc + 1, ts + HexCodec.LOCKOUT_DELAYS_MS[minOf(lc, HexCodec.LOCKOUT_DELAYS_MS.lastIndex)]) else PinLockout(wa, lc, null)
            buckets[Fingerprint(hex)] = x
            publish()
            // The new entry counts as a lockout only if its until is still after the current time.
            if (x.isLockedAt(System.currentTimeMillis())) {
                events.tryEmit(Fingerprint(hex))
                return@withLock LockedUntil(checkNotNull(x.until))
            }
            // After a third wrong attempt this reports 2 left, along with the delay the next
            // lockout would use.
            val i = minOf(x.lockoutCount, HexCodec.LOCKOUT_DELAYS_MS.lastIndex)
            return@withLock Wrong(5 - x.wrongAttempts, HexCodec.LOCKOUT_DELAYS_MS[i])
        }
        markPending(hex, remember)
        Allowed
    }

    /**
     * Removes the PIN, every lockout and every pending peer, then stores the null PIN.
     */
    suspend fun resetState() = mutex.withLock {
        loadState()
        state = null
        buckets.clear()
        pending.clear()
        generation++
        persist()
    }

    fun launchSync(peer: Fingerprint) {
        dispatcher.launch {
            // The pending mark is removed under the mutex, so isBlocked goes back to the
            // remembered expiry for this peer.
            mutex.withLock {
                pending.remove(peer)
                publish()
            }
        }
    }

    internal suspend fun loadState() {
        // Read each time, so a PIN saved since counts at once.
        state = withContext(work) { store.load() }
        // Published as loaded, so observers can tell a real read from the initial empty state.
        loaded = true
        publish()
    }

    /** Sets the PIN (the cameras screen): a new hash, no viewer remembered. */
    suspend fun savePin(pin: String) = mutex.withLock {
        // Lockout entries in buckets are kept across a PIN change.
        state = SavedPin(withContext(work) { store.hash(pin) })
        generation++
        persist()
    }

    /**
     * Reports whether a PIN exists after a fresh read, not the loaded flag.
     */
    suspend fun isStateLoaded(): Boolean = mutex.withLock {
        loadState()
        state != null
    }

    private suspend fun markPending(hex: String, remember: Boolean) {
        buckets.remove(Fingerprint(hex))
        pending.add(Fingerprint(hex))
        val saved = state
        if (remember && saved != null) {
            val r = saved.remembered
            // A remembered PIN stays valid for one hour.
            val exp = System.currentTimeMillis() + 3_600_000L
            // A repeat success for the same hex replaces its expiry; persist publishes, so the
            // return skips the publish below.
            state = saved.withRemembered(r + (hex to exp))
            persist()
            return
        }
        publish()
    }

    /**
     * Gives the lockout end time only while it is still active, without reloading the PIN.
     */
    suspend fun getStoredValue(hex: String): Long? = mutex.withLock {
        val x = buckets[Fingerprint(hex)] ?: return@withLock null
        val now = System.currentTimeMillis()
        if (x.isLockedAt(now)) x.until else null
    }

    suspend fun isBlocked(hex: String): Boolean = mutex.withLock {
        loadState()
        val saved = state ?: return@withLock false
        if (Fingerprint(hex) in pending) return@withLock false
        // With no PIN nothing is blocked; otherwise a peer passes only if its remembered expiry is
        // still in the future.
        saved.remembered[hex]?.takeIf { it > System.currentTimeMillis() } == null
    }

    /**
     * Every caller holds the mutex, since this reads the maps and the saved PIN.
     */
    private fun publish() {
        val now = System.currentTimeMillis()
        val g = loaded
        val saved = state
        val s = saved != null
        val r = saved?.remembered ?: emptyMap<String, Long>()
        // Remembered peers whose expiry has passed and lockouts that have ended are left out of
        // the snapshot.
        stateFlow.value = PairingState(
            loaded = g,
            hasPin = s,
            remembered = r.filterValues { it > now }.mapKeys { (k, _) -> Fingerprint(k) }.mapValues { (k, v) -> RememberedDevice(k, v) },
            locked = buckets.filterValues { it.isLockedAt(now) }.mapKeys { (k, _) -> k }.mapValues { (k, v) -> LockedDevice(k, checkNotNull(v.until)) },
            pinChanges = generation
        )
    }

    internal suspend fun persist() {
        // The PIN is taken before the context switch, so the save writes the value set under the
        // lock.
        val st = state
        withContext(work) { store.save(st) }
        publish()
    }
}
