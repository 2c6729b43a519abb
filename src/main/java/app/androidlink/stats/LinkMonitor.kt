package app.androidlink.stats

import app.androidlink.link.LinkManager2
import app.db.IpVersion
import app.db.NetworkType
import app.db.PathStats
import app.db.Reachability
import app.db.VideoCount
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import sa.DeviceStats
import sa.StatsHistory
import sa.VideoDirection
import sa.VideoStats

/**
 * The link monitor (once WebRtcLink's monitor role): every second it samples each linked peer's
 * path (route, bytes, candidates), the secure session's last ping round trip and the frames, bytes
 * and drops counted on the link's Latest channels, and publishes the peer's [DeviceStats] to [stats].
 */
class LinkMonitor(private val manager: LinkManager2, private val stats: LinkStats) {
    // The sampling period is one second, stored as 1_000_000_000 nanoseconds in duration.
    private val duration = 1.toDuration(DurationUnit.SECONDS).inWholeNanoseconds
    private val clock = TimeSource.Monotonic
    private val cache = LinkedHashMap<String, LinkRuntime>()

    /** One peer's sampling state: its first and last sample, the counters then, and its history. */
    private class LinkRuntime(val startedAt: TimeSource.Monotonic.ValueTimeMark) {
        var sampledAt: TimeSource.Monotonic.ValueTimeMark? = null
        var lastToDevice = VideoCount.ZERO
        var lastFromDevice = VideoCount.ZERO
        val messageHistory = ArrayDeque<Long>()
        var history = StatsHistory.EMPTY
    }

    /** Monitors while any peer is linked; once the last link ends, the numbers are cleared. */
    suspend fun whileLinked() = manager.peers.map { it.isNotEmpty() }.distinctUntilChanged().collectLatest { linked -> if (linked) monitor() }

    suspend fun monitor() {
        try {
            // On any throwable, including cancellation, every runtime is dropped and an empty map
            // is published before rethrowing.
            refresh()
            while (true) {
                delay(duration.nanoseconds)
                refresh()
            }
        } catch (e: Throwable) {
            cache.clear()
            stats.publish(emptyMap())
            throw e
        }
    }

    private suspend fun refresh() {
        val ids = manager.peers.value.map { it.fingerprint }
        // Forget runtimes of peers that are gone.
        cache.keys.retainAll(ids.toSet())
        val links = ids.associateWith { id ->
            val runtime = cache.getOrPut(id) { LinkRuntime(clock.markNow()) }
            getLink(id, runtime)
        }
        stats.publish(links)
    }

    private suspend fun getLink(address: String, runtime: LinkRuntime): DeviceStats {
        val host = manager.connectorLinks
        val path = try {
            host.queryConnection(address) as PathStats?
        } catch (e: CancellationException) {
            // Cancellation must propagate. Any other failure only loses the path fields, which
            // fall back to Unknown or 0.
            throw e
        } catch (e: Exception) {
            null
        }
        // The secure session's last ping; before its first pong, the path's own (a WebRTC pair's).
        val roundTrip = host.findLinkByFingerprint(address)?.lastRoundTrip?.toDouble(DurationUnit.MILLISECONDS) ?: path?.roundTripMs

        val toDevice = host.hub.stats.traffic(VideoDirection.Sending, address)
        val fromDevice = host.hub.stats.traffic(VideoDirection.Receiving, address)
        // Seconds since the previous sample, if any.
        val seconds = runtime.sampledAt
            ?.let { it.elapsedNow().inWholeMilliseconds / 1000.0 }
            ?.takeIf { it > 0.0 }
        val trafficStats = if (seconds != null) {
            val toDeviceDelta = subtract(toDevice, runtime.lastToDevice)
            val fromDeviceDelta = subtract(fromDevice, runtime.lastFromDevice)
            // The busier direction decides what is reported.
            val (delta, side) = if (toDeviceDelta.sentBytes + toDeviceDelta.receivedBytes >= fromDeviceDelta.sentBytes + fromDeviceDelta.receivedBytes) {
                toDeviceDelta to VideoDirection.Sending
            } else {
                fromDeviceDelta to VideoDirection.Receiving
            }
            val messageHistory = runtime.messageHistory
            messageHistory.addLast(delta.dropped)
            // At most 60 samples are kept. The last 10 give the short-window sum.
            while (messageHistory.size > 60) {
                messageHistory.removeFirst()
            }
            val bytes = delta.sentBytes + delta.receivedBytes
            if (bytes != 0L || delta.dropped != 0L) {
                val packetRate = delta.sentFrames.takeIf { it > 0L }?.let { it / seconds }
                // For example, 250_000 bytes over 2 s gives 250_000 * 8 / 1e6 / 2 = 1.0.
                val megabitsPerSecond = bytes * 8 / 1E06 / seconds
                VideoStats(
                    side,
                    packetRate,
                    megabitsPerSecond,
                    messageHistory.sum(),
                    messageHistory.takeLast(10).sum(),
                )
            } else {
                null
            }
        } else {
            null
        }

        // The baseline is replaced only after the deltas above were taken against the previous
        // one.
        runtime.sampledAt = clock.markNow()
        runtime.lastToDevice = toDevice
        runtime.lastFromDevice = fromDevice
        val history = runtime.history
        // A sample without a value adds none; each list keeps the last 60.
        runtime.history = StatsHistory(
            history.roundTripMs.plus(listOfNotNull(roundTrip)).takeLast(60),
            history.mbps.plus(listOfNotNull(trafficStats?.mbps)).takeLast(60),
            history.fps.plus(listOfNotNull(trafficStats?.fps)).takeLast(60),
        )

        return DeviceStats(
            address,
            roundTrip,
            path?.sendRoomBps?.let { it.toDouble() / 1000000 },
            path?.bytesSent ?: 0L,
            path?.bytesReceived ?: 0L,
            path?.route ?: Reachability.Unknown,
            path?.network ?: NetworkType.Unknown,
            runtime.startedAt.elapsedNow().inWholeSeconds,
            trafficStats,
            runtime.history,
            path?.family ?: IpVersion.Unknown,
            path?.localType,
            path?.remoteType,
            null,
        )
    }

    companion object {
        /**
         * Counter deltas; a field comes out negative when the current counter is below the
         * previous one.
         */
        @JvmStatic
        fun subtract(current: VideoCount, previous: VideoCount) = VideoCount(
            current.sentFrames - previous.sentFrames,
            current.sentBytes - previous.sentBytes,
            current.dropped - previous.dropped,
            current.receivedBytes - previous.receivedBytes,
        )
    }
}
