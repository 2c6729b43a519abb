/*
 * Runs one of many unrelated suspend blocks behind a single `suspend (Any?) -> Any?` type, chosen
 * by the integer `kind` fixed at construction. Each branch of `invoke` casts the stored `receiver`
 * to the type that branch expects. The branches then scroll, animate, collect a flow, poll, read
 * audio or settings state, or request peer-connection stats. The `index` field is read only by
 * kind 0, and the `invoke` argument is never read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.androidlink.actions

import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.media.AudioManager
import android.service.quicksettings.TileService

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode

import app.androidlink.MainActivity
import app.androidlink.dnd.adapters.DndTile
import app.androidlink.remotecamera.adapters.CameraModeActivity
import app.androidlink.remotecamera.adapters.WatchService
import app.androidlink.sound.adapters.MacSoundTile
import app.androidlink.tvremote.ui.TvRemoteController

import app.volume.PhoneState as AudioState
import audio.RingerMode
import audio.AudioStream as StreamType
import app.volume.Volume as StreamVolume

import options.VolumeOptions as AudioStateCallback

import collectors.CollectorAdapter

import connection.ChannelTask
import connection.ConnectionStatus
import connection.StatePredicate

import app.androidlink.handlers.ActionHandler as StateCollector

import androidx.compose.foundation.text.LinkStateInteractionSourceObserver

import flows.DerivedFlow
import flows.MappingFlow
import flows.ValueCollector

import core.SerialDescriptorFactory

import polling.Poller



import app.androidlink.webrtc.PeerSession

import settings.SettingsStore

import app.webrtc.RtcStatsCallback as StatsCallback

import status.StatusController
import status.StatusUiState

import peer.PeerSession as StreamingSession

import volume.VolumeFlingController as VolumeMonitor


import kotlin.coroutines.resume
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspend blocks from several call sites share this class; [kind] picks the block to run
 * on [receiver]. For kind 0, [index] is the item index to scroll to. The library-internal kinds
 * (4, 6, 7, 9, 16, 18, 19, 20, 23) stand in TaskCoroutineLibrary, out of the build.
 */
class TaskCoroutine private constructor(
    private val kind: Int,
    private val receiver: Any?,
    private val index: Int
) : suspend (Any?) -> Any? {

    /**
     * Builds kind 0, the only form whose `index` is later read, as the item to scroll to.
     */
    constructor(state: LazyListState, index: Int) : this(0, state, index)

    /**
     * Builds kind 15 around a suspend lambda, whose own result is thrown away when it runs.
     */
    constructor(block: suspend () -> Any?) : this(15, block, 0)

    /**
     * Builds any kind from a receiver, with `index` left at 0 because no branch but kind 0 uses
     * it.
     */
    constructor(receiver: Any?, kind: Int) : this(kind, receiver, 0)

    /** The callers' form (CameraModeActivity's kind 24, WindowStateHolder's kind 17): no continuation is held. */
    constructor(receiver: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(kind, receiver, 0)

    /**
     * Most branches return `Unit`; kind 12 returns a Boolean, kind 14 a map, and kinds 10 and 25
     * return whatever resumes the suspended continuation. A receiver of the wrong type for its
     * kind throws `ClassCastException`.
     */
    override suspend fun invoke(argument: Any?): Any? {
        return when (kind) {
            0 -> {
                // The list's own scroll to the item, at offset 0
                (receiver as LazyListState).scrollToItem(index)
                Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                // LazyLayoutScrollDeltaBetweenPasses' scroll delta (the field is private to it)
                val animatable = receiver as AnimationState<Float, AnimationVector1D>
                // Springs the value back to 0 with stiffness 400, and treats it as settled within
                // 0.5 of the target; `true` is the `sequentialAnimation` flag.
                animatable.animateTo(0.0f, spring(stiffness = 400.0f, visibilityThreshold = 0.5f), true)
                Unit
            }
            2 -> {
                val node = receiver as SuspendingPointerInputModifierNode
                val handler: PointerInputEventHandler = node.pointerInputEventHandler
                // Runs the node's handler with the node itself as the `PointerInputScope`
                // receiver, so this suspends for as long as that handler does.
                with(handler) { (node as PointerInputScope).invoke() }
                Unit
            }
            3 -> {
                val controller = receiver as TvRemoteController
                // `collect` suspends until the connected-sessions flow ends or this coroutine is
                // cancelled.
                controller.client.sessions.connected.collect(StateCollector(0, controller))
            }
            5 -> {
                val owner = receiver as LinkStateInteractionSourceObserver
                owner.collectInteractionsForLinks()
            }
            8 -> {
                val activity = receiver as MainActivity
                val connectionState = activity.runtime.links.connected
                val flow = ug.o0_2.l(MappingFlow(connectionState, activity, 1))
                flow.collect(ValueCollector(0, activity.touch))
                Unit
            }
            10 -> {
                val session = receiver as PeerSession
                suspendCancellableCoroutine<Any?> { cont ->
                    val requested = synchronized(session.lock) {
                        if (!session.closed) {
                            try {
                                session.peerConnection.getStats(StatsCallback(cont, 1))
                                Unit
                            } catch (e: IllegalStateException) {
                                null
                            }
                        } else {
                            null
                        }
                    }
                    // No stats request was made, so answer with an empty report
                    if (requested == null) {
                        cont.resume(emptyList<Any?>())
                    }
                }
            }
            11 -> {
                val poller = receiver as Poller
                poller.poll()
                // Polls once at once and then after every interval. With an interval of 1000,
                // polls happen at 0, 1000, 2000 ms and so on. The loop ends only when cancellation
                // makes `delay` throw.
                while (true) {
                    delay(poller.interval)
                    poller.poll()
                }
            }
            // Suspends on the deferred and yields true only for `ConnectionStatus.Failed`. An
            // exception from the deferred propagates to the caller.
            12 -> (receiver as Deferred<*>).await() == ConnectionStatus.Failed
            13 -> {
                // Waits 40 ms before reading any stream.
                delay(40L)
                val monitor = receiver as VolumeMonitor
                val listener = monitor.handler as AudioStateCallback
                val audioManager = monitor.target as AudioManager
                val volumes = StreamType.entries
                    .filter {
                        // When `monitor.active` is false, only Media, Notification and Alarm are
                        // reported; otherwise every `StreamType` entry is.
                        monitor.active || it == StreamType.Media || it == StreamType.Notification || it == StreamType.Alarm
                    }
                    .map {
                        // The arguments follow the order wire id, current, max, mute flag, min,
                        // each read from the platform stream that `VolumeMonitor.streamType` maps
                        // to.
                        StreamVolume(
                            it.wire,
                            audioManager.getStreamVolume(VolumeMonitor.streamType(it)),
                            audioManager.getStreamMaxVolume(VolumeMonitor.streamType(it)),
                            audioManager.isStreamMute(VolumeMonitor.streamType(it)),
                            audioManager.getStreamMinVolume(VolumeMonitor.streamType(it))
                        )
                    }
                // `AudioManager` uses 0 for silent and 1 for vibrate; 2, and any other value, maps
                // to `Normal`.
                val ringerMode = when (audioManager.ringerMode) {
                    0 -> RingerMode.Silent
                    1 -> RingerMode.Vibrate
                    else -> RingerMode.Normal
                }
                val notificationPolicyAccessGranted =
                    (monitor.extra as NotificationManager).isNotificationPolicyAccessGranted
                // The callback gets exactly one snapshot per run of this branch.
                listener.invoke(AudioState(volumes, ringerMode.wire, notificationPolicyAccessGranted))
                Unit
            }
            14 -> {
                val data = (receiver as SettingsStore).preferences.dataStore.data
                // A null result gives an empty map rather than null.
                val preferences = ug.o0_2.q(data) as q4.b_2?
                if (preferences != null) preferences.asMap() else emptyMap<Any?, Any?>()
            }
            15 -> {
                @Suppress("UNCHECKED_CAST")
                (receiver as suspend () -> Any?).invoke()
                Unit
            }
            17 -> {
                val controller = receiver as StatusController
                // Waits 5 s, then sets the first constructor field of `StatusUiState` to false.
                delay(5000L)
                val state = controller.state
                // This compare-and-set loop rereads and retries when another writer changes the
                // state between the read and the swap, so that writer's update is kept rather than
                // overwritten.
                while (true) {
                    val value = state.value
                    if (state.compareAndSet(value, (value as StatusUiState).copy(false))) break
                }
                Unit
            }
            21 -> {
                // ModalBottomSheetDialogLayout's predictive back progress, when back is cancelled
                @Suppress("UNCHECKED_CAST")
                (receiver as Animatable<Float, AnimationVector1D>).animateTo(0.0f)
                Unit
            }
            22 -> {
                @Suppress("UNCHECKED_CAST")
                (receiver as Animatable<Float, AnimationVector1D>).animateTo(0.0f)
                // Same reset to 0 as kind 21, with the default animation spec.
                Unit
            }
            24 -> {
                val activity = receiver as CameraModeActivity
                // `first` suspends until a camera-mode value satisfies the predicate; the match
                // itself is discarded.
                SerialDescriptorFactory.get(activity).watchCalls.cameraMode.first(StatePredicate(2, null, 1))
                val derived = DerivedFlow(SerialDescriptorFactory.get(activity).watchCalls.cameraMode, 4)
                derived.first(StatePredicate(2, null, 2))
                // The activity finishes only after both calls to first have returned, first on
                // the camera state and then on the derived flow.
                activity.finish()
                Unit
            }
            25 -> {
                val session = receiver as StreamingSession
                suspendCancellableCoroutine<Any?> { cont ->
                    if (session.closed.get()) {
                        cont.resume(emptyList<Any?>())
                    } else {
                        session.peerConnection.getStats(StatsCallback(cont, 2))
                    }
                }
            }
            26 -> {
                val service = receiver as WatchService
                // Collects the indicator flow until it ends or this coroutine is cancelled.
                SerialDescriptorFactory.get(service).cameraController.indicatorFlow.collect(CollectorAdapter(StateCollector(8, service), 7))
            }
            27 -> {
                val application = receiver as Application
                // A failure from either request is caught and dropped. If the first request
                // throws, the second is not attempted.
                runCatching {
                    TileService.requestListeningState(application, ComponentName(application, MacSoundTile::class.java))
                    TileService.requestListeningState(application, ComponentName(application, DndTile::class.java))
                }
                // This branch returns only after a further 500 ms, whether or not the requests
                // succeeded.
                delay(500L)
                Unit
            }
            28 -> {
                // In this kind, `monitor.target` must hold a channel, whereas kind 13 casts the
                // same field to `AudioManager`.
                val channel = (receiver as VolumeMonitor).target as ReceiveChannel<*>
                // `coroutineScope` returns only after the `ChannelTask` block and every child it
                // launches have finished.
                coroutineScope(ChannelTask(channel, null, 20))
            }
            else -> {
                (receiver as Flow<*>).collect()
                Unit
            }
        }
    }
}
