package app.sync2

import app.androidlink.account.RelayLogin
import app.androidlink.account.TimeoutException2
import app.sync2.RelaySwitch as HomeAction
import app.androidlink.app.SystemMillisSupplier
import app.androidlink.account.CloudAuth as KindTaggedHolder
import app.backend.RelayClient
import app.db.IceServer
import app.sync2.RelayLog as Callback
import app.sync2.IceServerSource as SessionStore
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Supplies the ICE servers for connections: the STUN servers, plus the short-lived TURN servers of a
 * login fetched from the relay while it's enabled. A login is renewed when it's close to running out,
 * retried after a delay when fetching fails, and dropped when the relay's sessions were ended after
 * it was issued.
 */
class RelayLoginStore(
    internal val transport: RelayClient,
    private val credentials: KindTaggedHolder,
    private val isEnabled: HomeAction,
    private val scope: CoroutineScope,
    private val logger: Callback,
) : SessionStore {
    private val clock: SystemMillisSupplier = SystemMillisSupplier.instance
    private val stunServers: List<IceServer> = IceServer.DEFAULT_SERVERS
    private val timeout: Duration = 12.seconds

    // The latest login, whose servers are offered alongside the STUN servers.
    private val currentLogin = AtomicReference<RelayLogin?>(null)

    // When the next login attempt is allowed, in clock ms (0 = right away). Pushed out when an
    // attempt fails or the relay returns no login.
    private val nextRetryTime = AtomicLong(0)

    // The login in flight, shared by every caller that needs one, so only one request goes out.
    private val loginJob = AtomicReference<Job?>(null)

    // The login each server name was issued with, so the servers a connection used can be matched
    // to their login by username. Expired entries are dropped when a new login comes in.
    private val loginsByRelay = AtomicReference<Map<String, RelayLogin>>(emptyMap())

    /**
     * The ICE servers for a connection right now: the STUN servers, plus the current login's while
     * it has more than [listMargin] left.
     */
    override fun items(): List<IceServer> {
        if (!isEnabled()) return stunServers
        // E.g. 5 min left is offered and already due for renewal (under expiryMargin); 90 s left
        // offers STUN only.
        val login = currentLogin.get()?.takeIf { it.until - clock.invoke() > listMargin.inWholeMilliseconds }
        return stunServers + (login?.servers ?: emptyList())
    }

    /**
     * Drops the current login when the servers a connection used belong to it, so the next
     * connection gets a new one.
     */
    override fun onConnectionLost(used: List<IceServer>) {
        // Servers without a username never match a login.
        val names = used.mapNotNullTo(LinkedHashSet()) { it.username }
        val login = currentLogin.get()?.takeIf { held -> held.serverNames.any { it in names } } ?: return
        logger("Link: a connection through the relay lost its path: its login is dropped, so Connect gets a new one")
        // Compare-and-set, so a newer login stored meanwhile isn't dropped.
        currentLogin.compareAndSet(login, null)
    }

    override suspend fun loadItems(): List<IceServer> {
        dropExpiredLogin()
        val loginNeeded = if (!isEnabled()) {
            currentLogin.set(null)
            false
        } else {
            val now = clock.invoke()
            // Due when there's no login or it's within expiryMargin of running out, unless a failed
            // attempt is still waiting out its delay.
            val lifetime = currentLogin.get()
            (lifetime == null || lifetime.until - now <= expiryMargin.inWholeMilliseconds) && now >= nextRetryTime.get()
        }
        if (loginNeeded) {
            val waiting = loginJob.get()
            // A finished or cancelled job is never reused; a new attempt replaces it.
            val job = if (waiting != null && waiting.isActive) waiting else {
                // Started only once it's the shared job; a copy that lost the race never runs.
                val fresh = scope.launch(start = CoroutineStart.LAZY) { PresenceRefreshTask(0, this@RelayLoginStore).refresh() }
                if (loginJob.compareAndSet(waiting, fresh)) {
                    fresh.start()
                    fresh
                } else {
                    // The lazy copy was never started, so cancelling it means no second request
                    // goes out.
                    fresh.cancel()
                    // Another caller's job won the race; join that one instead.
                    loginJob.get()
                }
            }
            // Waits at most timeout; on timeout this throws, but the shared job isn't cancelled
            // and can still set a login for later callers.
            if (job != null) withTimeout(timeout) { job.join() }
        }
        return items()
    }

    /**
     * Drops the login of the TURN servers in [items] when the relay's sessions were ended after it
     * was issued; true when that was the case.
     */
    override suspend fun saveItems(items: List<IceServer>): Boolean {
        val names = items.filter { it.usesTurn() }.mapNotNullTo(LinkedHashSet()) { it.username }
        // Only the first matching login is checked when the names map to several.
        val lifetime = loginsByRelay.get().filterKeys { it in names }.values.firstOrNull() ?: return false
        val endedAt = readSessionsEndedAt() ?: return false
        // When the login was issued: its expiry less the default lifetime.
        val startedAt = lifetime.until - RelayLogin.ONE_HOUR
        // Issued at or after the end time: the login is still valid.
        if (startedAt >= endedAt) return false
        // Identity check, so a login that replaced this one is kept.
        currentLogin.updateAndGet { if (it === lifetime) null else it }
        return true
    }

    /**
     * Drops the current login when the relay's sessions were ended after it was issued.
     */
    private suspend fun dropExpiredLogin() {
        val lifetime = currentLogin.get() ?: return
        val endedAt = readSessionsEndedAt() ?: return
        val startedAt = lifetime.until - RelayLogin.ONE_HOUR
        if (startedAt >= endedAt) return
        logger("Link: the relay's sessions were ended after this login was had: getting a new one")
        currentLogin.updateAndGet { if (it === lifetime) null else it }
    }

    internal suspend fun login() {
        val login = try {
            transport.fetchRelayCredentials()
        } catch (e: CancellationException) {
            throw e
        } catch (e: TimeoutException2) {
            // A timeout waits the long delay; any other failure waits the short one.
            scheduleRetry(retryDelayLong, e)
            return
        } catch (e: Exception) {
            scheduleRetry(retryDelayShort, e)
            return
        }
        if (login == null) {
            // No login: try again after the short delay, without logging a failure.
            nextRetryTime.set(clock.invoke() + retryDelayShort.inWholeMilliseconds)
            return
        }
        // Turned off while the fetch ran: the login is discarded so it can't outlive the
        // switch-off that cleared currentLogin.
        if (!isEnabled()) return

        currentLogin.set(login)
        // Keep the unexpired entries and map each of this login's server names to it.
        val now = clock.invoke()
        // Entries for expired logins are pruned only here, when a new login arrives.
        loginsByRelay.updateAndGet { entries ->
            entries.filter { (_, held) -> held.until > now } + login.serverNames.associateWith { login }
        }
    }

    private fun scheduleRetry(delay: Duration, e: Exception) {
        nextRetryTime.set(clock.invoke() + delay.inWholeMilliseconds)
        logger(
            "Link: no relay login (${e.message}); trying again in ${delay.toLong(DurationUnit.MINUTES)} min"
        )
    }

    /**
     * Null means unknown, and callers then keep the login.
     */
    private suspend fun readSessionsEndedAt(): Long? = try {
        withTimeoutOrNull(sessionsTimeout) { PresenceRefreshTask(1, this@RelayLoginStore).refresh() as Long? }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        logger("Link: couldn't read when the relay's sessions were last ended (${e.message})")
        null
    }

    private companion object {
        // How close to its expiry a login gets renewed.
        val expiryMargin: Duration = 10.minutes

        // How much time a login must have left for its servers to be offered.
        val listMargin: Duration = 2.minutes

        // Retry delays after a failed login: the longer one for TimeoutException2.
        val retryDelayLong: Duration = 10.minutes
        val retryDelayShort: Duration = 1.minutes

        val sessionsTimeout: Duration = 3.seconds
    }
}
