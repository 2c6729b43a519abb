/*
 * Bundles many small UI and link callbacks into one function object. Each ActionTask holds an
 * integer kind and two untyped values, and invoke dispatches on kind to a handler that casts those
 * values to the types it expects. The two extra constructors fix the kind: 6 for an undispatched
 * coroutine launch and 26 for the Mac control action. Handlers share no state beyond the two
 * values. Results are Unit, null, true or an Offset depending on the kind, and a value of the
 * wrong type for the chosen kind fails with a ClassCastException only when invoked.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.androidlink.link

import access.message.AccessKind
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaCodec
import android.media.MediaFormat
import android.media.session.MediaController
import android.os.Build
import androidx.core.content.ContextCompat
import app.androidlink.account.ui.AccountEvent
import app.androidlink.account2.CompletedResult as DeletionCompleted
import app.androidlink.account2.DialogContent
import app.androidlink.account2.NoDialog
import androidx.compose.ui.node.currentValueOf
import androidx.compose.foundation.BackgroundNode
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.calculateSelectionMagnifierCenterAndroid
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.IntSize
import app.androidlink.app.AppContainer
import core.Presenters as AppGraph
import app.androidlink.app.ScreenNavigator
import app.androidlink.dnd.ui.DndEvent
import app.androidlink.link.ui.PhoneHomeEvent
import app.androidlink.mac.AudioFormat
import app.remote.MacKeyboard
import app.androidlink.phonehome.PhoneTv
import app.androidlink.remote.ui.RemoteScreenEvent
import app.androidlink.remotecamera.adapters.WatchAccessActivity
import app.androidlink.remotecamera.adapters.WatchNoticeActivity
import app.androidlink.session.NowPlayingTracker
import app.androidlink.settings.ui.DeviceSettingsEvent
import app.androidlink.stats.ui.StatsPanelEvent
import app.androidlink.texts.SettingsSection
import app.audio.model.MediaCommand
import app.audio.model.MediaMessage
import app.audio.model.Route
import app.audio.model.SetVolumeCommand
import app.db.Offer
import app.display.DisplayStream as DisplaySession
import app.display.QueueInputStream
import app.input.KeyCode
import app.model.DndSyncMode
import app.volume.SoundOutput
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import app.display.DisplayStream as DisplayClient
import screens.Screen
import app.call.WatchCalls as CallController
import peer.CameraRequestNotifier
import playback.AudioPlayer
import telemetry.Telemetry

/** A small action, picked by [kind], that works on the two values it was built with. */
@Suppress("UNCHECKED_CAST")
class ActionTask(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {
    /**
     * Stores the scope as first and the suspend block as second under kind 6, which invoke routes
     * to launchUndispatched.
     */
    constructor(scope: CoroutineScope, block: suspend () -> Unit) : this(6, scope, block)

    /**
     * Builds kind 26 with container and navigator as the two values, which controlMac reads; the
     * graph argument is not stored.
     */
    constructor(graph: AppGraph, container: AppContainer, navigator: ScreenNavigator) : this(26, container, navigator)

    /**
     * Each call reruns the chosen handler on the same two values, so one task can be invoked
     * repeatedly. Casts to generic types such as function types check only the raw type. Any kind
     * not listed, including negative numbers and anything above 28, falls through to
     * pickDndDirection.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> updateLinks()
            1 -> playAudio()
            2 -> reconnectClient()
            3 -> closeSession()
            // Offers second to the channel without suspending; whether trySend succeeds or fails,
            // its result is discarded and Unit is returned.
            4 -> (first as kotlinx.coroutines.channels.SendChannel<Any?>).trySend(second).let { Unit }
            5 -> selectionMagnifierCenter()
            6 -> launchUndispatched()
            7 -> textFieldMagnifierCenter()
            8 -> openTv()
            // The callback receives the enum constant's name string, not the SoundOutput itself.
            9 -> (first as (Any?) -> Unit).invoke((second as SoundOutput).name)
            10 -> resetSlider()
            11 -> (first as (KeyCode) -> Unit).invoke(second as KeyCode)
            12 -> releaseMacModifier()
            13 -> runBoth()
            14 -> incrementAndNotify()
            15 -> updateOutline()
            16 -> readLocal()
            17 -> expandSheet()
            18 -> sendMediaCommand()
            19 -> switchRoute()
            20 -> requestWatchAccess()
            21 -> dismissWatchNotice()
            22 -> launchSheetAction()
            23 -> closeAccountDialog()
            24 -> copyStats()
            25 -> openTextsSettings()
            26 -> controlMac()
            27 -> (first as AppContainer).openPermissionSettings(second as AccessKind)
            28 -> launchIntent()
            else -> pickDndDirection()
        }

    private fun updateLinks() {
        val manager = first as LinkManager
        val offer = second as Offer
        val links = manager.links
        // Retry until the swap lands on an unchanged map.
        while (true) {
            val current = links.get()
            // Subtracting a key gives a new map without offer.session. If the key is absent, the
            // new map equals current and the swap still goes through.
            val updated = current - offer.session
            // The swap fails if another writer replaced the map after the read; the loop then
            // reads the newer map and tries again.
            if (links.compareAndSet(current, updated)) {
                return
            }
        }
    }

    /**
     * Creates an AAC decoder and an output track for format, then pumps audio through
     * player.decodeInto. If the decoder cannot be created, it returns silently. If only the track
     * fails, the decoder is released before returning.
     */
    private fun playAudio() {
        val player = first as AudioPlayer
        val format = second as AudioFormat
        val decoder =
            runCatching {
                MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
            }.getOrNull() ?: return

        val track =
            runCatching { AudioPlayer.createTrack(format) }.getOrNull()
                ?: run {
                    decoder.release()

                    return
                }

        try {
            // KEY_IS_ADTS set to 1 makes the codec expect an ADTS header on each input frame, so
            // no codec-specific data is passed; surface and crypto are null and flags 0 for a
            // plain decoder.
            decoder.configure(
                MediaFormat
                    .createAudioFormat(
                        MediaFormat.MIMETYPE_AUDIO_AAC,
                        format.rate,
                        format.channels,
                    ).apply { setInteger(MediaFormat.KEY_IS_ADTS, 1) },
                null,
                null,
                0,
            )
            decoder.start()
            track.play()
            player.decodeInto(decoder, track)
        } catch (e: Exception) {
            // Setup or decoding failed; everything is released below.
        } finally {
            // MediaCodec.stop throws if the codec never reached the running state, for example
            // when configure failed, so it is wrapped; release must still run to free the codec.
            runCatching { decoder.stop() }
            decoder.release()
            // AudioTrack.stop can throw on a track that is not ready, so it is wrapped while
            // release always runs.
            runCatching { track.stop() }
            track.release()
        }
    }

    /**
     * DisplayClient and DisplaySession alias the same class, so kinds 2 and 3 make the same check
     * and differ only in calling connect versus stop. The identity check acts only when this
     * stream is still the current link and the link is open. A callback from an older stream
     * therefore leaves a newer link alone.
     */
    private fun reconnectClient() {
        val client = first as DisplayClient
        val stream = second as QueueInputStream
        if (client.currentLink === stream && client.opened) {
            client.currentLink = null
            client.connect()
        }
    }

    private fun closeSession() {
        val session = first as DisplaySession
        val stream = second as QueueInputStream
        if (session.currentLink === stream && session.opened) {
            session.currentLink = null
            session.stop()
        }
    }

    /**
     * Returns the unspecified offset unless a selection exists and its start or end handle is
     * being dragged; only then is the center computed from the manager and the magnifier size.
     */
    private fun selectionMagnifierCenter(): Offset {
        val manager = first as SelectionManager
        // The state holds an IntSize; its packedValue keeps width in the high 32 bits and height
        // in the low 32 bits.
        val magnifierSize = ((second as MutableState<*>).value as IntSize).packedValue
        // Packed form of an unspecified offset.
        var center = 9205357640488583168L
        val selection = manager.selection
        if (selection != null) {
            when (manager.draggingHandle) {
                null -> {}
                Handle.SelectionStart, Handle.SelectionEnd -> center = calculateSelectionMagnifierCenterAndroid(manager, IntSize(magnifierSize)).packedValue
                // A selection container has no cursor handle, so dragging one is treated as an
                // error.
                Handle.Cursor -> throw IllegalStateException("SelectionContainer does not support cursor")
            }
        }
        return Offset(center)
    }

    private fun launchUndispatched() {
        val scope = first as CoroutineScope
        val block = second as suspend () -> Unit
        // UNDISPATCHED runs block on the calling thread up to its first suspension, so that part
        // finishes before invoke returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED, block = { block() })
    }

    /**
     * Returns the unspecified offset unless all of these hold: a drag is in progress, the text is
     * non-empty, a handle is dragged and layout exists. Only then does it return a point on the
     * dragged handle's line.
     */
    private fun textFieldMagnifierCenter(): Offset {
        val manager = first as TextFieldSelectionManager
        val magnifierSize = ((second as MutableState<*>).value as IntSize).packedValue
        // Packed form of an unspecified offset.
        var center = 9205357640488583168L
        val dragPosition = manager.currentDragPosition
        if (dragPosition != null) {
            val position = dragPosition
            val text = manager.transformedText
            if (text != null && text.text.length != 0) {
                val rawOffset =
                    when (manager.draggingHandle) {
                        null -> null
                        // Cursor and start handles both follow selection.start; only the end
                        // handle follows selection.end.
                        Handle.Cursor, Handle.SelectionStart -> manager.value.selection.start
                        Handle.SelectionEnd -> manager.value.selection.end
                    }
                if (rawOffset != null) {
                    val layoutResult = manager.state?.layoutResult
                    if (layoutResult != null) {
                        val transformedText = manager.state?.textDelegate?.text
                        if (transformedText != null) {
                            // The selection offset is in the original text, so it is mapped into
                            // the transformed text and clamped to that text's length to stay a
                            // valid index.
                            val offset = manager.offsetMapping.originalToTransformed(rawOffset).coerceIn(0, transformedText.text.length)
                            // The drag position is moved into inner text coordinates, and its x is
                            // read from the high 32 bits of the packed Offset as float bits.
                            val dragX = Float.fromBits((layoutResult.translateDecorationToInnerCoordinates(position).packedValue shr 32).toInt())
                            val textLayout = layoutResult.value
                            val paragraphs = textLayout.multiParagraph
                            val line = paragraphs.getLineForOffset(offset)
                            val lineStart = textLayout.getLineLeft(line)
                            val lineEnd = textLayout.getLineRight(line)
                            // Clamps the drag x into the line's horizontal span; min and max
                            // accept left and right in either order. Example: a line from 10 to
                            // 200 with a drag at 250 gives x 200 and a distance of 50. With a
                            // magnifier width of 80, the half width is 40, so the center stays
                            // unspecified; with a width of 120 it is kept.
                            val x = dragX.coerceIn(Math.min(lineStart, lineEnd), Math.max(lineStart, lineEnd))
                            // Hide the magnifier once the drag moves too far past the line's ends.
                            if (magnifierSize == 0L ||
                                !(Math.abs(dragX - x) > (magnifierSize shr 32).toInt() / 2)
                            ) {
                                val top = paragraphs.getLineTop(line)
                                // Vertical middle of the line: top 20 and bottom 50 give y 35.
                                val y = (paragraphs.getLineBottom(line) - top) / 2 + top
                                // Puts x in the high 32 bits and y in the low 32 bits, as Offset
                                // packs them; the mask stops y's sign extension from overwriting
                                // x.
                                center = (y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32)
                            }
                        }
                    }
                }
            }
        }
        return Offset(center)
    }

    private fun openTv() {
        val onEvent = first as (PhoneHomeEvent) -> Unit
        val tv = second as PhoneTv
        onEvent.invoke(PhoneHomeEvent.OpenTv(tv.id))
    }

    /**
     * Zeroes the local value first, then reports 0 through whichever callback the state holds at
     * call time, not the one present when the task was built.
     */
    private fun resetSlider() {
        val value = first as androidx.compose.runtime.MutableFloatState
        val onChange = second as androidx.compose.runtime.MutableState<*>
        value.floatValue = 0.0f
        (onChange.value as (Float) -> Unit).invoke(0.0f)
    }

    /**
     * Returns null and sends nothing when no modifier is held; otherwise sends MacModifierUp for
     * that modifier and returns Unit.
     */
    private fun releaseMacModifier(): Any? {
        val keyboard = first as MacKeyboard
        val onEvent = second as androidx.compose.runtime.MutableState<*>
        val held = keyboard.heldModifier ?: return null
        (onEvent.value as (RemoteScreenEvent) -> Unit).invoke(RemoteScreenEvent.MacModifierUp(held))
        return Unit
    }

    /**
     * Runs the first action, then the second, ignores both results and returns true.
     */
    private fun runBoth(): Any {
        val firstAction = first as () -> Any?
        val secondAction = second as () -> Any?

        firstAction.invoke()
        secondAction.invoke()

        return true
    }

    private fun incrementAndNotify() {
        val counter = first as androidx.compose.runtime.MutableIntState
        val onClick = second as androidx.compose.runtime.MutableState<*>

        // The counter is bumped before the click callback runs, so the callback sees the new count
        // if it reads it.
        counter.intValue = counter.intValue + 1
        (onClick.value as () -> Any?).invoke()
    }

    private fun updateOutline() {
        val node = first as BackgroundNode
        val scope = second as ContentDrawScope
        // The scope supplies the draw size, layout direction and density, so the outline matches
        // the current draw pass and is stored on the node.
        node.tmpOutline = node.shape.createOutline(scope.size, scope.layoutDirection, scope)
    }

    /**
     * Stores the node's current LocalPinnableContainer value in the ref, where the caller can read
     * it after invoke.
     */
    private fun readLocal() {
        (first as Ref.ObjectRef<Any?>).element =
            (second as androidx.compose.ui.node.CompositionLocalConsumerModifierNode).currentValueOf(androidx.compose.ui.layout.LocalPinnableContainer)
    }

    private fun expandSheet(): Any {
        val sheetState = first as SheetState
        val scope = second as CoroutineScope
        // The move to PartiallyExpanded goes ahead only if the sheet's confirmValueChange allows
        // it. partialExpand suspends, so it runs in a launched coroutine, and true is returned
        // either way.
        if (sheetState.anchoredDraggableState.confirmValueChange.invoke(SheetValue.PartiallyExpanded)) {
            scope.launch { sheetState.partialExpand() }
        }

        return true
    }

    /**
     * Volume commands go to the session's remote volume when playback is remote, and to the local
     * music stream otherwise. Other commands need a controller and are dropped without one. Any
     * exception is caught and recorded under media.command.
     */
    private fun sendMediaCommand() {
        val tracker = first as NowPlayingTracker
        val command = second as MediaCommand
        val context = tracker.context
        val controller = tracker.controller

        val result =
            runCatching {
                if (command is SetVolumeCommand) {
                    val level = command.level
                    val playback = controller?.playbackInfo
                    if (controller != null && playback != null &&
                        playback.playbackType == MediaController.PlaybackInfo.PLAYBACK_TYPE_REMOTE
                    ) {
                        controller.setVolumeTo(level, 0)
                    } else {
                        val audioManager = context.getSystemService(AudioManager::class.java)!!
                        val maxVolume =
                            context.getSystemService(AudioManager::class.java)!!
                                .getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                        // The level is capped at the stream maximum: with a maximum of 15, a level
                        // of 20 is set as 15. Flags 0 means no volume UI or sound.
                        audioManager.setStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            if (level > maxVolume) maxVolume else level,
                            0,
                        )
                    }
                } else if (controller != null) {
                    NowPlayingTracker.applyCommand(controller, command)
                }
            }

        val error = result.exceptionOrNull()
        if (error != null) {
            Telemetry.recordError(error, "media.command")
        }
    }

    private fun switchRoute() {
        val tracker = first as NowPlayingTracker
        val message = second as MediaMessage
        val id = (message as Route).id
        // Without a listener nothing happens, not even the fallback panel.
        val switcher = tracker.listener ?: return
        var switched = false
        // A null session id skips the transfer and goes straight to the fallback.
        val sessionId = switcher.bluetoothRoutes.invoke()
        if (sessionId != null) {
            // Route change requires the routing control permission, newer than min SDK.
            if (Build.VERSION.SDK_INT >= 35 &&
                ContextCompat.checkSelfPermission(
                    switcher.application,
                    "android.permission.MEDIA_ROUTING_CONTROL",
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val result = runCatching { switcher.transferToDevice(sessionId, id) }
                val error = result.exceptionOrNull()
                if (error != null) {
                    Telemetry.recordError(error, "media.route")
                }
                // A transfer that throws counts as not switched, the same as one that returns
                // false.
                switched = result.getOrDefault(false)
            }
        }
        // Fall back to the system panel when the transfer did not happen.
        if (!switched) {
            switcher.audioRoutes.invoke()
        }
    }

    private fun requestWatchAccess() {
        val controller = first as CallController
        // The callback becomes the controller's modeListener before the activity starts. NEW_TASK
        // is required because the start uses the application context rather than an activity.
        controller.modeListener = second as (Boolean) -> Unit
        val context = controller.application
        context.startActivity(
            Intent(
                context,
                WatchAccessActivity::class.java,
            )
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    /**
     * Completes any pending reply with false, runs the notifier callback, then finishes the
     * notice; with no pending reply only the last two steps run.
     */
    private fun dismissWatchNotice() {
        val notifier = first as CameraRequestNotifier
        val notice = second as WatchNoticeActivity

        notifier.pendingReply?.complete(false)
        notifier.callback.invoke()
        notice.finish()
    }

    private fun launchSheetAction(): Any {
        val scope = first as CoroutineScope
        val state = second as TooltipState

        // show suspends, so it runs in a launched coroutine and true is returned at once.
        scope.launch { state.show() }

        return true
    }

    /**
     * Sends nothing when NoDialog is showing. A completed deletion is dismissed; any other
     * content, including null, is sent as a cancelled deletion.
     */
    private fun closeAccountDialog() {
        val dialog = first as DialogContent?
        val onEvent = second as (AccountEvent) -> Unit

        if (dialog != NoDialog) {
            if (dialog is DeletionCompleted) {
                onEvent.invoke(AccountEvent.DismissDeletion)
            } else {
                onEvent.invoke(AccountEvent.CancelDeleteAccount)
            }
        }
    }

    private fun copyStats() {
        val stats = first as String?
        val onEvent = second as (StatsPanelEvent) -> Unit
        // A null stats string sends no event.
        if (stats != null) {
            onEvent.invoke(StatsPanelEvent.CopyStats(stats))
        }
    }

    private fun openTextsSettings() {
        val app = first as AppGraph
        val screen = second as ScreenNavigator

        // The Texts section is selected in the settings presenter before the settings screen is
        // shown.
        app.deviceSettingsPresenter.onEvent(
            DeviceSettingsEvent.SectionSelected(
                SettingsSection.Texts,
            ),
        )
        screen.showSettings()
    }

    private fun controlMac() {
        val container = first as AppContainer
        val navigator = second as ScreenNavigator

        // The action is recorded even when no Mac id is known; only with an id does it connect
        // remote desktop and then navigate to the Remote screen.
        Telemetry.recordAction("DeviceHome.ControlMac")

        val text = container.currentMacId()
        if (text != null) {
            container.remoteDesktop.connect(text)
            navigator.navigateTo(Screen.Remote)
        }
    }

    private fun launchIntent() {
        val container = first as AppContainer
        val callback = second as (Boolean) -> Unit
        val launcher = container.permissions.requestAudio
        // Without an audio permission launcher the callback gets false at once; otherwise the
        // launcher is given the callback to report its result.
        if (launcher == null) {
            callback.invoke(false)
        } else {
            launcher.invoke(callback)
        }
    }

    private fun pickDndDirection() {
        val onEvent = first as (DndEvent) -> Unit
        val mode = second as DndSyncMode

        // Wraps the chosen sync mode in DirectionPicked and passes it to the handler.
        onEvent.invoke(DndEvent.DirectionPicked(mode))
    }
}
