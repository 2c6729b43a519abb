package app.androidlink.link

import app.db.Fingerprint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

/**
 * One of the background steps [PeerTracker] runs for a device, chosen by [figure]:
 * 0 probes the device, 1 claims a handle on it, 2 waits until the manager's
 * sessions report it, and any other value marks it idle after a quiet period.
 */
internal class CleanupTask(val scene: PeerTracker, private val mac: Fingerprint, private val figure: Int) :
    suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (figure) {
        0 -> scene.prober.probe(mac, true)
        1 -> {
            // Devices that are unknown or blocked get no handle.
            val entry = scene.devices.snapshot().firstOrNull { it.mac == mac }
            if (entry == null || entry.isBlocked()) {
                return null
            }
            var found = scene.lookup(mac)
            if (found == null) {
                // On a miss, refresh once and look again. No handle if the refresh reports false.
                found = if (scene.refresh(mac, entry.isBlocked())) scene.lookup(mac) else null
            }
            if (found != null) {
                val key: Fingerprint = found.mac
                // The count marks the device as claimed, and its pending job is cancelled so the
                // idle step can't fire for it.
                scene.attempts[key] = (scene.attempts[key] ?: 0) + 1
                scene.pendingJobs.remove(key)?.cancel(null)
                PeerHandle(scene, found)
            } else {
                null
            }
        }
        2 -> scene.manager.sessions.active.first { mac in it }
        else -> {
            delay(scene.idleDelay)
            scene.pendingJobs.remove(mac)
            // Idle is reported only for a device that was never claimed.
            if (!scene.attempts.containsKey(mac)) {
                scene.onStateChange(mac, "idle")
            }
            Unit
        }
    }
}
