/*
 * Runs the dialling loop for one Mac on behalf of a LinkManager2. start launches connectLoop once
 * the owner's identity key is available, and connectLoop repeats attemptConnect forever, sorting
 * each result into a blocked, declined, throttled or plain-failure case. After each attempt it
 * either waits on the restart signal or a timeout, or stops dialling when another Mac is focused
 * or the mode is not Auto. Its mutable fields are shared between the loop and callers such as
 * requestRestart, disconnect and reset, and every visible state change is followed by
 * owner.publishDeviceStates().
 */
package app.androidlink.link

import app.androidlink.link.application.LinkHandshake
import app.androidlink.link.application.LinkSession
import app.db.ConnectionState
import app.db.Fingerprint
import app.db.KeyPair
import app.androidlink.link.domain.OfflineReason
import app.androidlink.link.LinkManager2 as LinkManager
import app.db.PeerKind
import app.transport.DialResult
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal class DeviceConnector(val owner: LinkManager, val mac: Fingerprint) {
    var retrying: Boolean = false
    /**
     * Conflated, so any number of requestRestart calls collapse into one pending wake-up that the
     * loop picks up while it waits.
     */
    val signal: Channel<Unit> = Channel(Channel.CONFLATED)
    /**
     * Decremented inside connectLoop's quick-retry test: starting from 3 it allows attempts at 3→2
     * and 2→1, and stops at 1→0, so three attempts in all.
     */
    var retriesLeft: Int = 0
    var mode: ConnectReason = ConnectReason.Auto
    var job: Job? = null
    /**
     * Set at the end of a retried round that closed no session, and cleared whenever a retried
     * start or restart begins or a retried dial connects.
     */
    var reconnectPending: Boolean = false
    var activeConnection: LinkSession? = null
    var state: ConnectionState = ConnectionState.Initial
    /** Why this Mac is dialled, as the manager names it. */
    var reason: ConnectReason
        get() = mode
        set(value) { mode = value }
    val fingerprint: Fingerprint get() = mac
    /** Quick retries ran out without a session: the list shows the Mac as failing to connect. */
    val running: Boolean get() = reconnectPending
    /**
     * The launch returns at once; awaitIdentity suspends inside the new coroutine, not in the
     * caller.
     */
    fun start(run: CoroutineScope, retried: Boolean) {
        if (retried) {
            reconnectPending = false
            retriesLeft = 3
            retrying = true
        }
        // drop a restart request that is already pending
        signal.tryReceive()
        job = run.launch { connectLoop(owner.awaitIdentity()) }
    }
    /**
     * Unlike start, it launches nothing: it only wakes a loop that is already waiting, and does
     * nothing visible if no loop is running.
     */
    fun requestRestart(retried: Boolean) {
        if (retried) {
            reconnectPending = false
            retriesLeft = 3
            retrying = true
        }
        signal.trySend(Unit)
    }
    /**
     * The session is closed only if it has not already closed. Mode goes back to Auto and the
     * state to Initial, which reset leaves as they are.
     */
    fun disconnect(reason: String) {
        val sheet: Job? = job
        if (sheet != null) {
            sheet.cancel(null)
        }
        job = null
        val devicePrefs: LinkSession? = activeConnection
        if (devicePrefs != null) {
            val audioFocusRequest: Boolean = devicePrefs.closed
            val audioManager: LinkSession? = if (!audioFocusRequest)
                devicePrefs
             else
                null
            if (audioManager != null) {
                audioManager.close(reason)
            }
        }
        mode = ConnectReason.Auto
        state = ConnectionState.Initial
    }
    fun isActive(): Boolean {
        val sheet: Job? = job
        return sheet != null && sheet.isActive
    }
    /**
     * Clears the retry bookkeeping but keeps the state and mode, so the list keeps the last known
     * status.
     */
    fun reset() {
        val sheet: Job? = job
        if (sheet != null) {
            sheet.cancel(null)
        }
        job = null
        retrying = false
        retriesLeft = 0
        val devicePrefs: LinkSession? = activeConnection
        if (devicePrefs != null) {
            val audioFocusRequest: Boolean = devicePrefs.closed
            val audioManager: LinkSession? = if (!audioFocusRequest)
                devicePrefs
             else
                null
            if (audioManager != null) {
                audioManager.close("the device stopped dialling it")
            }
        }
    }
    /**
     * True only when awaitWake returns a non-null value before the timeout. A timeout, or a null
     * from awaitWake, gives false.
     */
    suspend fun awaitDelay(timeout: Duration): Boolean {
        return withTimeoutOrNull(timeout) { owner.awaitWake(mac) } != null
    }
    /**
     * backoff grows between failed attempts, since marks the last restart or closed session and
     * drives the Offline(null) timeout, and hadSession records that a session has ever closed in
     * this loop.
     */
    suspend fun connectLoop(handshake: KeyPair) {
        var backoff: Duration = LinkManager.RETRY_DELAY
        var since = owner.timeSource.markNow()
        var hadSession = false
        while (true) {
            val result: AttemptResult = attemptConnect(handshake)
            val session: LinkSession? = result.session
            val sessionClosed: Boolean = session != null && session.closed
            // The decrement runs only when the earlier tests pass, so retries without a clean
            // failure don't use up retriesLeft.
            if (result.retry && !sessionClosed && result.declineReason == null && --retriesLeft > 0) {
                retrying = true
                withTimeoutOrNull(LinkManager.RETRY_DELAY, ReceiveLoop(0, this))
                continue
            }
            if (result.retry) {
                retriesLeft = 0
            }
            if (result.retry || sessionClosed) {
                // Example: the last retried attempt is unreachable, giving retry true with no
                // session, so the flag becomes true. A session that closed sets it false.
                reconnectPending = result.retry && !sessionClosed
            }
            if (sessionClosed) {
                backoff = LinkManager.RETRY_DELAY
                since = owner.timeSource.markNow()
                hadSession = true
            }
            // A block reason wins over a decline reason. A throttled or undialled result never
            // counts as offline, and a plain failure becomes Offline(null) only after
            // OFFLINE_AFTER has passed since the last restart or closed session.
            val offline: ConnectionState.Offline? = when {
                result.blockReason != null -> ConnectionState.Offline(result.blockReason)
                result.declineReason != null -> ConnectionState.Offline(result.declineReason)
                result.throttled || !result.dialed -> null
                since.elapsedNow() >= LinkManager.OFFLINE_AFTER -> ConnectionState.Offline(null)
                else -> null
            }
            val focused: Fingerprint? = owner.focusedMac
            // Another device has priority, or the mode is no longer automatic: settle the state and stop dialling.
            if (focused != mac && (focused != null || mode != ConnectReason.Auto)) {
                // With no earlier session, the loop stops here. A Failed or Connected state is kept,
                // and an undialled device goes back to Initial.
                if (!hadSession) {
                    state = if (offline != null) {
                        offline
                    } else if (result.throttled) {
                        ConnectionState.Ok
                    } else {
                        val current: ConnectionState = state
                        if (current is app.db.Failed || current is app.db.Connected) current
                        else if (!result.dialed) ConnectionState.Initial
                        else ConnectionState.Offline(null)
                    }
                    job = null
                    owner.publishDeviceStates()
                    return
                }
                // Once a session has existed, only an explicit block or decline reason ends the
                // loop at once. A plain Offline(null) falls through to the time check below.
                if (offline != null && offline != ConnectionState.Offline(null)) {
                    state = offline
                    job = null
                    owner.publishDeviceStates()
                    return
                }
                if (since.elapsedNow() >= LinkManager.OFFLINE_AFTER) {
                    state = ConnectionState.Initial
                    job = null
                    owner.publishDeviceStates()
                    return
                }
            }
            val restarted: Boolean
            // An offline Mac is not dialled again until a restart signal arrives, however long
            // that takes.
            if (offline != null) {
                state = offline
                owner.publishDeviceStates()
                signal.receive()
                restarted = true
            } else if (result.throttled) {
                state = ConnectionState.Ok
                owner.publishDeviceStates()
                // A per-Mac backoff from the platform overrides the loop's own backoff.
                restarted = awaitDelay(owner.platform.backoffFor(mac) ?: backoff)
            } else {
                restarted = withTimeoutOrNull(backoff, ReceiveLoop(1, this)) != null
            }
            if (restarted) {
                backoff = LinkManager.RETRY_DELAY
                since = owner.timeSource.markNow()
            } else {
                // Example: RETRY_DELAY, then twice that, then four times, and so on, until the cap
                // MAX_RETRY_DELAY.
                backoff = (backoff * 2).coerceAtMost(LinkManager.MAX_RETRY_DELAY)
            }
        }
    }
    /**
     * Suspends first while an open session exists, so at most one live link per connector.
     */
    suspend fun attemptConnect(handshake: KeyPair): AttemptResult {
        // A link that is up stays: the Mac is dialled again only once it has closed.
        activeConnection?.takeIf { !it.closed }?.closedSignal?.await()
        val lessonState: ConnectionState = state
        val serverPollManager: LinkManager = owner
        // The state drops to Reset unless it is Failed, or it is Ok and the platform still allows
        // the Mac.
        var vr: Boolean = lessonState is app.db.Failed
        if (!vr && lessonState == ConnectionState.Ok) {
            val p: PlatformAccess = serverPollManager.platform
            val androidBackChannel: Fingerprint = mac
            vr = p.isAllowed(androidBackChannel)
        }
        if (!vr) {
            state = ConnectionState.Reset
            serverPollManager.publishDeviceStates()
        }
        // An unpaired Mac is not dialled, and the result is built with no arguments.
        if (mac !in serverPollManager.devices.pairedMacs()) {
            return AttemptResult()
        }
        // A block reason is ignored while the dialer holds a pending entry for this Mac.
        val blockReason: OfflineReason? = serverPollManager.devices.blockReasons()[mac]
            ?.takeIf { serverPollManager.dialer.pendingFor(mac) == null }
        if (blockReason != null) {
            return AttemptResult(blockReason = blockReason)
        }
        // The retried flag applies to exactly one dial and is consumed here.
        val retried: Boolean = retrying
        retrying = false
        return when (val outcome: DialResult = serverPollManager.dialer.dial(mac, retried)) {
            is DialResult.Connected -> {
                serverPollManager.platform.clear(mac)
                // A successful dial clears the platform's failure record and any restart queued
                // during the dial.
                signal.tryReceive()
                // The session is this Mac's connection before its handshake runs, so its opening finds it.
                val session: LinkSession = serverPollManager.connectorLinks.createLink(
                    outcome.transport,
                    LinkHandshake(
                        PeerKind.Device,
                        serverPollManager.crypto,
                        handshake,
                        serverPollManager.config,
                    ) { serverPollManager.publishDeviceStates() },
                ) { activeConnection = it }
                if (retried) {
                    reconnectPending = false
                    serverPollManager.publishDeviceStates()
                }
                // Waits for the session to be ready, so the retry flag reflects whether it
                // survived opening.
                session.ready.join()
                AttemptResult(session = session, dialed = true, retry = retried && !session.closed)
            }
            DialResult.Unreachable -> AttemptResult(
                dialed = true,
                throttled = serverPollManager.platform.registerFailure(mac),
                retry = retried,
            )
            // Refused and Busy record nothing; throttled is simply whether the platform allows the
            // Mac.
            DialResult.Refused, DialResult.Busy -> AttemptResult(
                dialed = true,
                throttled = serverPollManager.platform.isAllowed(mac),
                retry = retried,
            )
            is DialResult.Declined -> AttemptResult(
                dialed = true,
                declineReason = if (outcome.awayFromHome) OfflineReason.AwayFromHome else OfflineReason.ByHand,
                retry = retried,
            )
        }
    }
}
