/*
 * Dispatches each value collected from a flow to one of eleven handlers chosen by caseIndex,
 * casting owner and the emitted value to the types that case expects. Most cases copy the value
 * into the owner's fields or state flows, or trigger a follow-up call on the owner. Some cases
 * start coroutines in the owner's scope, so emit returns before that work finishes. Case 6 does
 * the most: it pans the zoom window to follow the cursor, resets link state when showing begins or
 * ends, and runs a countdown for a locked PIN state. Any caseIndex other than 0 through 9 uses the
 * last branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.androidlink.handlers

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Flow collector that handles each emitted value for the owner selected by [caseIndex].
 */
class ActionHandler(val caseIndex: Int, val owner: Any?) : FlowCollector<Any?> {
    override suspend fun emit(arg: Any?) {
        when (caseIndex) {
            0 -> {
                val remote = owner as app.androidlink.tvremote.ui.TvRemoteController
                // Only ids that are both keys of the emitted map and currently in connectedDevices
                // are removed; other keys are ignored.
                val toRemove = (arg as Map<String, *>).keys.filter { it in remote.connectedDevices.value }
                for (deviceId in toRemove) {
                    // The device's job is cancelled before its entries are dropped from the state
                    // flows.
                    remote.jobs.remove(deviceId)?.cancel()
                    remote.connectedDevices.update { it - deviceId }
                    // A device still in the Waking state is sent PowerOn before its wake state is
                    // discarded.
                    if (remote.deviceStates.value[deviceId] == WakeState.Waking) {
                        remote.client.updateSetting(deviceId, protocol.RemoteKey.PowerOn)
                    }
                    remote.poweredDevices.update { it - deviceId }
                    remote.deviceStates.update { it - deviceId }
                }
            }
            1 -> {
                val s = arg as status.ConnectionState
                val activity = owner as app.androidlink.MainActivity
                activity.displayShown = s.connected
                activity.stopped.value = s.reconnecting
            }
            2 -> {
                val progress = (arg as Number).toFloat()
                val holder = owner as relay.ResultHolder
                holder.progress.set(progress)
            }
            3 -> {
                val task = arg as session.DeviceSyncTask
                val repo = owner as session.SessionRepository
                repo.currentTask = task
                // needsReset is a one-shot flag: it is cleared before clearSession, and
                // currentTask is set before the reset, so the new task survives it.
                if (repo.needsReset) {
                    repo.needsReset = false
                    repo.clearSession()
                }
                repo.syncDevice(task.device.id, session.KeyBinding.GENERAL)
            }
            4 -> {
                val reconnector = owner as androidx.datastore.core.DataStoreImpl<*>
                // The cache is reread only when its state is not Final; once it is Final, later
                // emissions do nothing.
                if (reconnector.inMemoryCache.currentState !is androidx.datastore.core.Final) {
                    reconnector.readDataAndUpdateCache(true)
                }
            }
            5 -> {
                val wrapper = owner as androidx.compose.foundation.text.input.internal.InputMethodManagerImpl
                // Stylus handwriting starts only on API 34 and above; on older SDKs this case does
                // nothing.
                if (android.os.Build.VERSION.SDK_INT >= 34) {
                    wrapper.startStylusHandwriting()
                }
            }
            6 -> {
                val s = arg as screen.State
                val t = owner as viewer.RemoteTracker
                t.lastId = viewer.RemoteTracker.idOf(s) ?: t.lastId
                val showing = s as? throttle.ShowingState
                val point = showing?.cursor
                if (point != null && t.zoom.scale > 1.001f) {
                    // Panning follows the cursor only while zoomed past 1.001 and at least 300 ms
                    // after t.lastTime.
                    if (app.androidlink.app.CurrentTimeMillisProvider.now() - t.lastTime >= 300L) {
                        val px = (point.first as Number).toFloat(); val py = (point.second as Number).toFloat()
                        val sizeW = (t.size.first as Number).toFloat()
                        // A 32-pixel margin as a fraction of the size, at least 0.1: a width of
                        // 1000 gives 0.1 and a width of 200 gives 0.16.
                        val cellW = if (sizeW <= 0f) 0.1f else maxOf(0.1f, 32f / sizeW)
                        val sizeH = (t.size.second as Number).toFloat()
                        val cellH = if (sizeH <= 0f) 0.1f else maxOf(0.1f, 32f / sizeH)
                        var z = t.zoom
                        var x = z.x
                        var y = z.y
                        if (z.scale > 1.001f) {
                            val h = cellW.coerceIn(0f, 0.5f) * z.inverseScale()
                            val v = cellH.coerceIn(0f, 0.5f) * z.inverseScale()
                            // This keeps the cursor at least h inside the window from x to x +
                            // inverseScale. For example, with x = 0.2, inverseScale = 0.5 and h =
                            // 0.05, px = 0.22 is below 0.25, so x becomes 0.17.
                            if (px < x + h) x = px - h else if (px > x + z.inverseScale() - h) x = px - z.inverseScale() + h
                            if (py < y + v) y = py - v else if (py > y + z.inverseScale() - v) y = py - z.inverseScale() + v
                            z = app.androidlink.mac.PictureZoom.withPosition(z, x, y).clamped()
                        }
                        t.zoom = z
                    }
                }
                // The first showing state after a non-showing one resets pending id, modifiers,
                // touch controller and zoom, then refreshes the keyguard state.
                if (showing != null && !t.linkState) {
                    t.linkState = true
                    t.pendingId = null
                    t.owner.value = false
                    t.overlayColor = false
                    t.modifiers = app.androidlink.mac.MacModifiers()
                    t.touchController = null
                    t.zoom = app.androidlink.mac.PictureZoom()
                    t.refreshKeyguardState()
                } else if (showing == null) {
                    t.linkState = false
                }
                val busy = t.displayBuilder
                // Any state other than a PIN state clears the builder, the wrong-attempt count and
                // the countdown job.
                if (s !is throttle.PinState) {
                    busy.setLength(0)
                    t.remoteSpeed = 0
                    t.remoteTouch?.cancel()
                    t.remoteTouch = null
                    t.remoteExtent = null
                } else {
                    val c = s.wrong
                    // A change in s.wrong clears the builder, so it holds input for the current
                    // attempt count only.
                    if (c != t.remoteSpeed) {
                        t.remoteSpeed = c
                        busy.setLength(0)
                    }
                    val until = s.lockedUntil
                    if (until == null) {
                        t.remoteTouch?.cancel()
                        t.remoteTouch = null
                        t.remoteExtent = null
                    } else {
                        val runner = t.remoteTouch
                        // A new countdown is launched only when none is active, so repeated
                        // emissions do not start duplicate jobs.
                        if (runner == null || !runner.isActive) {
                            // Whole seconds left until the lock ends, rounded up.
                            val remaining = ((until - app.androidlink.app.CurrentTimeMillisProvider.now() + 999) / 1000).toInt()
                            // Integer division truncates toward zero: 1500 ms left gives 2, -500
                            // gives 0, and -2000 gives -1, which is clamped to 0.
                            t.remoteExtent = if (remaining >= 0) remaining else 0
                            t.remoteTouch = t.scope.launch { t.runNotificationCheck(null) }
                        }
                    }
                }
                t.refresh()
            }
            7 -> {
                val devices = arg as List<app.androidlink.account.AccountDevice>
                val links = owner as peer.CallController
                val handler = links.sessionHandler
                // Only linked devices count, and the set drops duplicate fingerprints.
                val fingerprints = devices.filter { it.state == app.androidlink.account.DeviceLinkState.Linked }
                    .map { app.db.Fingerprint(it.fingerprint) }
                    .toSet()
                handler.scope.launch {
                    handler.applyFingerprints(fingerprints)
                }
            }
            8 -> {
                val info = arg as camera.CameraInfo
                val service = owner as app.androidlink.remotecamera.adapters.WatchService
                val manager = service.getSystemService(android.app.NotificationManager::class.java)
                // Using the fixed id 12 means each emission replaces the same notification rather
                // than adding a new one.
                manager?.notify(12, service.buildNotification(info))
            }
            9 -> {
                val entries = arg as Map<*, *>
                val mgr = owner as app.androidlink.share.LinkManager
                mgr.peers()
            }
            else -> {
                // Only a true value triggers battery tracking; false is ignored.
                if (arg as Boolean) {
                    val vm = owner as app.camera.state.CameraSettingsViewModel
                    val tracker = vm.tracker
                    tracker.scope.launch {
                        tracker.trackState(false, "battery")
                    }
                }
            }
        }
    }
}
