/*
 * Runs one of four jobs for an RtcAttempt, chosen by caseIndex: 0 closes the path after the medium
 * timeout, 1 records path stats after the short one, 2 watches the relay, and any other index runs
 * cleanup. Job 1 sets the shared relayed flag that job 0 reads.
 */
package app.androidlink.link

import app.db.Reachability
import app.transport.Provider
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit

internal class PathMonitorTask(
    private val owner: RtcAttempt,
    private val caseIndex: Int,
) {
    suspend fun run() = when (caseIndex) {
        0 -> closeLostPath()
        1 -> watchPathStats()
        2 -> relaySwitch()
        else -> cleanup()
    }

    private suspend fun closeLostPath() {
        val duration = Timeouts.MEDIUM_TIMEOUT
        delay(duration)
        with(owner) { logger("Link: WebRTC with $peer lost its path for ${duration.toLong(DurationUnit.SECONDS)} s: closing, to connect afresh") }
        // Relay servers are invalidated only if the last stats showed a relayed route.
        if (owner.relayed) owner.relay.invalidate(owner.servers)
        owner.monitor.close()
    }

    private suspend fun watchPathStats() {
        delay(Timeouts.SHORT_TIMEOUT)
        // With no stats nothing is recorded and relayed keeps its value.
        val stats = owner.monitor.readFrame() ?: return
        owner.relayed = stats.route == Reachability.Relayed
        Provider.current.recordStepWithData(owner.sessionId, "path", owner.peer, mapOf(
            Pair("route", stats.route.name), Pair("network", stats.network.name), Pair("family", stats.family.name),
            Pair("local", stats.localType ?: "unknown"), Pair("remote", stats.remoteType ?: "unknown")))
        owner.logger("Link: WebRTC with ${owner.peer} up: ${stats.localType ?: "?"}/${stats.remoteType ?: "?"} over ${stats.family}, ${stats.route}")
    }

    private suspend fun relaySwitch() {
        owner.watchRelay()
    }

    private suspend fun cleanup() = with(owner) { stateFlow.v() }
}
