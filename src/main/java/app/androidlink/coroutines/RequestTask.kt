package app.androidlink.coroutines

import android.media.AudioManager
import android.service.notification.NotificationListenerService
import app.androidlink.notifications.adapters.LinkNotificationListener
import app.androidlink.ringer.DeviceRing
import app.androidlink.ringer.RingController2
import app.androidlink.ringer.RingRequest
import app.ring.RingSaved
import find.RingReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A ring request's coroutine ([RingController2.handleRequest]): the first request saves the sound,
 * raises the alarm volume and lets every interruption through, lights (and blinks) the torch, shows
 * the ring screen and reports the request; after the start delay the phone rings and vibrates.
 * A request while ringing joins the ring and is reported; one already ended does not ring again.
 */
class RequestTask(
    private val controller: RingController2,
    private val request: RingRequest,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ring = controller
        // The push and the link can both bring one request: once it was reported ended, it is done.
        if (request.id in ring.recentIds) return
        val current = ring.stateFlow.value
        if (current != null) {
            if (current.requests.none { it.id == request.id }) {
                ring.stateFlow.value = current.copy(requests = current.requests + request)
            }
            ring.callback.invoke(request, RingReport(request.id, null, current.torch))
            return
        }
        val device = ring.device
        val audio = device.audioService
        val listener = device.invoker.listener as LinkNotificationListener?
        val saved = RingSaved(
            runCatching { audio.getStreamVolume(AudioManager.STREAM_ALARM) }.getOrNull(),
            listener?.let { runCatching { it.currentInterruptionFilter }.getOrNull() },
        )
        ring.pendingState = saved
        runCatching { ring.settings.save(saved) }
        runCatching { audio.setStreamVolume(AudioManager.STREAM_ALARM, audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0) }
        runCatching { listener?.requestInterruptionFilter(NotificationListenerService.INTERRUPTION_FILTER_ALL) }
        // This coroutine is an output of the ring until the sound starts: a stop before then cancels it.
        val self = scope.coroutineContext[Job]
        self?.let { ring.activeItems.add(it) }
        val torch = runCatching { device.setFlashing(true) }.getOrNull() == true
        val flash = if (torch) ring.scope.launch { ring.pollLoop() }.also { ring.activeItems.add(it) } else null
        ring.stateFlow.value = DeviceRing(listOf(request), flash, torch)
        runCatching { device.setAwake(true) }
        ring.callback.invoke(request, RingReport(request.id, null, torch))
        delay(ring.startDelay)
        runCatching { device.setRinging(true) }
        runCatching { device.setVibrating(true) }
        self?.let { ring.activeItems.remove(it) }
    }
}
