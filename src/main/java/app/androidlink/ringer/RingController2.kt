/*
 * Runs a ring session on a device: requests start as coroutines in the given scope, and the
 * current session lives in stateFlow. resetAndReplay ends a session. It cancels the session's
 * jobs, switches off ringing, vibration, the awake flag and (only when the session held it) the
 * torch, then restores the saved volume and interruption filter. Last, it reports each request
 * through callback. pollLoop blinks the torch and drops only the flash part of the state once
 * blinking stops.
 */
package app.androidlink.ringer

import android.content.SharedPreferences
import android.media.AudioManager
import app.androidlink.app.EpochSupplier
import app.androidlink.coroutines.RequestTask
import app.androidlink.find.Ringer as SessionHolder
import app.androidlink.coroutines.SettingsStore
import app.androidlink.notifications.adapters.LinkNotificationListener
import app.notifications.NotificationActionInvoker
import app.ring.RingSaved
import find.RingAction
import find.RingReport
import find.RingTiming
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CoroutineScope as d

class RingController2(
    val device: SessionHolder,
    val settings: SettingsStore,
    val scope: d,
    val callback: RingFunctionAdapter,
) {

    val dispatcher = EpochSupplier.instance
    val startDelay = RingTiming.START_DELAY

    /**
     * Null while no session is active; resetAndReplay sets it back to null.
     */
    val stateFlow = MutableStateFlow<DeviceRing?>(null)
    val stateUpdater = stateFlow.asStateFlow()
    /**
     * Jobs started for the current session; all are cancelled and the list emptied on reset.
     */
    val activeItems = ArrayList<Job>()
    /**
     * Ids of the most recently reported requests, oldest first, capped at 16 entries.
     */
    val recentIds = ArrayDeque<String>()

    /**
     * Device state saved before the session; applied at most once on reset and then cleared.
     */
    var pendingState: RingSaved? = null

    // Blinks the flashlight until switching it fails, then reports the requests as ended.
    suspend fun pollLoop() {
        // Starts true, so the first switch turns the torch off, then it alternates on, off, on.
        var on = true
        delay(RingTiming.POLL_DELAY)
        // A false result and a thrown exception both end the loop.
        while (runCatching { device.setFlashing(!on) }.getOrNull() == true) {
            on = !on
            delay(RingTiming.POLL_DELAY)
        }
        val current = stateFlow.value
        if (current != null) {
            // Only the flash part is dropped; the session stays in the flow.
            val snapshot = current.copy(flash = null)
            stateFlow.value = snapshot
            for (req in snapshot.requests) {
                callback.invoke(req, RingReport(req.id, null, false))
            }
        }
    }

    // Stops every output, restores the saved device state and reports each request with the given action.
    fun resetAndReplay(state: DeviceRing, action: RingAction) {
        val freedTorch = state.torch
        for (job in activeItems) {
            job.cancel(null)
        }
        activeItems.clear()
        // Each stop runs in its own runCatching, so one failing output does not skip the others.
        runCatching { device.setRinging(false) }
        runCatching { device.setVibrating(false) }
        if (freedTorch) runCatching { device.setFlashing(false) }
        runCatching { device.setAwake(false) }
        pendingState?.let { applyDeviceState(it) }
        pendingState = null
        stateFlow.value = null
        for (req in state.requests) {
            recentIds.addLast(req.id)
            // Keeps the newest 16 ids: adding a 17th drops the oldest one.
            if (recentIds.size > 16) recentIds.removeFirst()
            callback.invoke(req, RingReport(req.id, action, freedTorch))
        }
    }

    /**
     * Each part runs in its own runCatching, so a failed volume change still lets the filter step
     * and the preference wipe run. The wipe uses commit, which writes synchronously.
     */
    fun applyDeviceState(record: RingSaved) {
        record.volume?.let { type ->
            runCatching { (device.audioService as AudioManager).setStreamVolume(AudioManager.STREAM_ALARM, type.toInt(), 0) }
        }
        record.filter?.let { type ->
            runCatching {
                val value = type.toInt()
                val invoker = device.invoker as NotificationActionInvoker
                val listener = invoker.listener as LinkNotificationListener?
                // Without a connected listener the filter is kept until one attaches.
                if (listener == null) {
                    invoker.coordinator = value
                } else {
                    listener.requestInterruptionFilter(value)
                }
            }
        }
        runCatching { (settings.prefs as SharedPreferences).edit().clear().commit() }
    }

    fun handleRequest(request: RingRequest) {
        // Returns at once; the request is handled later in a coroutine of the scope.
        scope.launch(block = RequestTask(this, request))
    }

    fun sendAction(action: RingAction, text: String?) {
        scope.launch(block = TextTask(this, text, action, null, 2) as suspend d.() -> Unit)
    }

}
