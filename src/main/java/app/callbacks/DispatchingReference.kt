/*
 * Routes one callback argument to a behaviour chosen by dispatchId: 29 numbered branches plus a
 * default branch for every other id. Each branch casts the stored receiver and the argument to the
 * types it expects, then reads or updates state the receiver holds, such as a view model's flows,
 * an activity's views and launchers, or a store's map. Branches that start background work pass a
 * task object to CoroutineLauncher with the receiver's scope instead of doing the work inline. A
 * branch returns a built view, a Boolean, a delegated result or Unit; a receiver or argument of
 * the wrong type fails at its cast.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.callbacks

import access.message.AccessDecision
import access.message.AccessKind
import access.message.AccessPrompt
import accessprompt.AccessPromptViewModel
import accessprompt.Action
import access.AccessRequest
import account.AccountPresenter as AccountViewModel
import app.androidlink.actions.KeyBindingAction
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.service.quicksettings.TileService
import android.view.KeyCharacterMap
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import app.androidlink.MainActivity
import app.androidlink.access.ui.AccessPromptEvent
import app.androidlink.account.ui.AccountEvent
import app.androidlink.dnd.adapters.DndTile
import app.androidlink.dnd.adapters.TileChoicesActivity
import app.androidlink.remotecamera.adapters.CameraModeActivity
import app.androidlink.share.ui.ShareEvent
import app.call.TrackStateJob
import app.camera.state.CameraSettingsViewModel
import app.camera.state.InitCameraLoop
import coroutinecore.Resumable
import coroutines.CoroutineLauncher
import coroutines.ErrorSink
import app.androidlink.tasks.SuspendDispatchTask
import app.util.DeviceEntry
import app.util.DeviceRegistry
import app.disclosure.PermissionDisclosure
import app.db.Fingerprint
import drawing.DrawTarget
import editing.KeyEventContext
import functions.Callback
import throttle.InputLinkController
import items.StoreItem
import items.StoreItemState
import app.keys.KeyEventUtils
import app.keys.KeyEventWrapper
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import app.androidlink.link.StreamLinkConnection
import app.androidlink.link.UsbLinkConnection
import app.androidlink.coroutine.LinkSetupViewModel
import app.androidlink.coroutine.NamingState
import lists.CollectionUtils
import app.androidlink.actions2.ActivityActions
import app.androidlink.actions2.LayoutChangeListener
import app.androidlink.actions2.RemoteInputView
import app.androidlink.actions2.RemoteMotionListener
import app.androidlink.actions2.RemoteTouchListener
import app.androidlink.actions2.SurfaceHolderCallback
import app.androidlink.actions2.SurfaceTextureCallback
import app.androidlink.actions2.TouchListenerAdapter
import nodes.NodeLookup
import picker.IndexPicker
import picker.IndexTask
import results.ErrorLogger
import app.androidlink.coroutines.DispatchRunnable
import app.androidlink.app.AppContainer
import app.androidlink.app.AppViewModel
import app.androidlink.app.DeviceHomeCoroutine
import app.model.SyncScope
import sessions.EntryTask
import app.lambda.SessionStore
import app.share.Connecting
import app.share.Sending
import app.share.Sent
import app.share.ShareTarget
import viewmodels.ShareViewModel
import app.androidlink.settings.KeepHistorySettings
import app.androidlink.settings.SmsMessageReader
import store.LocalStore
import store.StoreRequest
import strings.PrefixHelper
import strings.StringHelper
import styled.KeyDispatcher
import app.sync2.SyncSession
import tasks.TaskQueue
import telemetry.Telemetry
import textmodel.KeyEventResult
import textmodel.TextInput
import qa.TileChoice
import timing.TimestampEvent
import tracking.TrackedEntry

/**
 * Callable-reference adapter that dispatches on [dispatchId].
 */
class DispatchingReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val dispatchId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Callback {

    /**
     * Branches 0 and 27 return a Boolean, branches 5 to 7 return views, and branches 9, 15, 22 and
     * 23 return what they delegate to; every other branch returns Unit.
     */
    override fun invoke(p0: Any?): Any? {
        // Starts as true so branch 0 reports the event as handled unless a path below clears it;
        // only branches 0 and 27 read this variable.
        var result = true
        when (dispatchId) {
            0 -> {
                // Handles a key event for the receiver's text input. It either inserts a typed
                // character or runs a mapped key command, and returns whether the event was
                // consumed.
                val event = (p0 as KeyEventWrapper).nativeKeyEvent
                val handler = receiver as KeyboardInputHandler
                val pending = handler.pendingInput
                // When this is false, printable input is refused, and so are commands whose
                // binding edits text.
                val repeatActive = handler.editable
                var text: TextInput? = null
                // Only events whose action is 0 and whose unicode value is not a control character
                // may produce typed text.
                if (event.action == 0 && !Character.isISOControl(event.unicodeChar)) {
                    val composer = handler.deadKeys
                    val unicodeChar = event.unicodeChar
                    var resolved: Int? = null
                    // The high bit marks a dead key that combines with the next character
                    if ((0x80000000.toInt() and unicodeChar) != 0) {
                        // Stores the accent with the marker bit masked off; resolved stays null,
                        // so no text is emitted for the dead key itself.
                        composer.pendingDeadChar = unicodeChar and 0x7fffffff
                    } else {
                        val pendingDead = composer.pendingDeadChar
                        if (pendingDead != null) {
                            // The pending accent is consumed by the very next printable key,
                            // whether or not the two combine.
                            composer.pendingDeadChar = null
                            val deadChar = KeyCharacterMap.getDeadChar(pendingDead, unicodeChar)
                            val deadResolved: Int? = if (deadChar == 0) null else deadChar
                            // getDeadChar returns 0 when the accent and character have no combined
                            // form. The plain character is then emitted and the accent is dropped.
                            resolved = deadResolved ?: unicodeChar
                        } else {
                            resolved = unicodeChar
                        }
                    }
                    if (resolved != null) {
                        // Wraps the single code point as text; appendCodePoint keeps supplementary
                        // characters intact as a surrogate pair.
                        text = TextInput(StringBuilder().appendCodePoint(resolved).toString(), 1)
                    }
                }
                if (text != null) {
                    if (repeatActive) {
                        handler.applyCommands(KeyEventUtils.singletonList(text))
                        // Clears pending input once the typed text has been applied.
                        pending.value = null
                    } else {
                        // Text arrived while editing is off, so the event is reported as not
                        // consumed.
                        result = false
                    }
                } else if (KeyEventUtils.eventType(event) == 2) {
                    // Events that produced no text fall back to the key mapping, but only when
                    // eventType returns 2; other types are not consumed.
                    val binding: KeyBinding? = handler.keyMapping.commandFor(event)
                    // A command that edits text runs only while editing is on; commands that do
                    // not edit text run either way.
                    if (binding != null && (!binding.editsText || repeatActive)) {
                        val flag = Ref.BooleanRef()
                        // The flag starts true and is shared with the action, which may clear it
                        // to report the event as not consumed.
                        flag.element = true
                        val action = KeyBindingAction(binding, handler, flag, 6)
                        val current: KeyEventResult
                        // Captures the value from before the command so the result can be compared
                        // with it afterwards.
                        val ctx = KeyEventContext(handler.currentValue.also { current = it }, handler.mapping, handler.layoutSource.current(), pending)
                        action.invoke(ctx)
                        val sameSelection = KeyDispatcher.sameRange(ctx.selection, current.selection)
                        val newText = ctx.text
                        // onValueChange fires only if the selection range or the text actually
                        // changed, so a no-op command produces no update.
                        if (!sameSelection || newText != current.text) {
                            handler.onValueChange.invoke(current.copy(newText, ctx.selection))
                        }
                        val state = handler.inputState
                        if (state != null) {
                            // Marks the input state stale after any command, even one that changed
                            // nothing.
                            state.invalidated = true
                        }
                        result = flag.element
                    } else {
                        result = false
                    }
                } else {
                    result = false
                }
                return result
            }
            1 -> {
                val name = p0 as String
                // Renames a device during link setup; input arriving in any state other than
                // NamingState is ignored.
                val state = (receiver as LinkSetupViewModel).state
                val value = state.value
                val naming: NamingState? = value as? NamingState
                if (naming != null) {
                    // The name goes through StringHelper.take with a limit of 40 before it is
                    // stored.
                    val trimmed = StringHelper.take(40, name)
                    val mac = naming.mac
                    val own = naming.own
                    (state as kotlinx.coroutines.flow.MutableStateFlow<Any?>).value = NamingState(mac, own, trimmed)
                }
                return Unit
            }
            2 -> {
                val intValue = (p0 as Number).toInt()
                val controller = (receiver as IndexPicker).controller
                (controller.queue as TaskQueue).post(IndexTask(controller, intValue, 0))
                return Unit
            }
            3 -> {
                val event = p0 as ShareEvent
                val viewModel = receiver as ShareViewModel
                val uiState = viewModel.uiState
                val onClose = viewModel.onClose
                // Every share event is recorded to telemetry before it is handled.
                Telemetry.record(event)
                if (event is ShareEvent.Pick) {
                    val phase = uiState.value.phase
                    // Picks are ignored while a transfer is connecting, sending or already sent.
                    if (phase !is Connecting && phase !is Sending && phase !is Sent) {
                        var found: ShareTarget? = null
                        for (item in uiState.value.targets) {
                            // Takes the first target whose fingerprint matches and which is not
                            // marked unavailable; if none matches, nothing is sent.
                            if (item.fingerprint == event.fingerprint && item.unavailable == null) {
                                found = item
                                break
                            }
                        }
                        if (found != null) {
                            viewModel.send(found)
                        }
                        return Unit
                    }
                } else if (event == ShareEvent.Cancel) {
                    val transferId = viewModel.transferId
                    val phase = uiState.value.phase
                    // An active transfer is cancelled only while it is connecting or sending, and
                    // only when a transfer id exists.
                    if (transferId != null && (phase is Connecting || phase is Sending)) {
                        viewModel.transferJob?.cancel(null)
                        viewModel.onCancel.invoke(transferId)
                    }
                    // The closed flag makes onClose run at most once, whether the close comes from
                    // cancel or dismiss.
                    if (!viewModel.closed) {
                        viewModel.closed = true
                        onClose.invoke()
                    }
                } else {
                    if (event != ShareEvent.Dismiss) {
                        // Pick, Cancel and Dismiss are the only event values this branch accepts.
                        throw NoWhenBranchMatchedException()
                    }
                    if (!viewModel.closed) {
                        viewModel.closed = true
                        onClose.invoke()
                    }
                }
                return Unit
            }
            4 -> {
                val event = p0 as AccessPromptEvent
                val vm = receiver as AccessPromptViewModel
                Telemetry.record(event)
                // Acts on the request chosen by CollectionUtils.elementOrNull; with no pending
                // request, the event is recorded and then ignored.
                val request = CollectionUtils.elementOrNull(vm.requests) as AccessRequest?
                if (request != null) {
                    // Event ordinals map as follows: 0 grants once, 1 grants always, 2 depends on
                    // the prompt kind, and 3 declines.
                    when (event.ordinal) {
                        0 -> vm.decide(request, AccessDecision.Once)
                        1 -> vm.decide(request, AccessDecision.Always)
                        // A request without an AccessPrompt state is granted once. Otherwise the
                        // prompt kind decides whether to grant at once, ask a host callback, or
                        // remember the request and report the kind.
                        2 -> {
                            val state = request.state
                            val prompt = state as? AccessPrompt
                            if (prompt != null) {
                                val kind = prompt.kind
                                when (kind.ordinal) {
                                    0 -> vm.decide(request, AccessDecision.Once)
                                    1 -> vm.onGrantRequest?.invoke(Action(vm, request, 0))
                                    2, 3, 4, 5 -> {
                                        // Remembers the request so the answer to onKindRequested
                                        // can be applied to it later.
                                        vm.pendingRequest = request
                                        vm.onKindRequested.invoke(kind)
                                    }
                                    6 -> vm.onSettingsRequest?.invoke(Action(vm, request, 1))
                                    7 -> vm.onDialogRequest?.invoke(Action(vm, request, 2))
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            } else {
                                vm.decide(request, AccessDecision.Once)
                            }
                        }
                        3 -> vm.decide(request, AccessDecision.Declined)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                return Unit
            }
            5 -> {
                val context = p0 as Context
                val activity = receiver as MainActivity
                // Builds a SurfaceView for the remote screen. Touches are forwarded through the
                // activity's remote touch handler, and surface lifecycle events go to the
                // activity.
                val view = SurfaceView(context)
                val touch = activity.remoteTouch
                view.setOnTouchListener(TouchListenerAdapter(touch))
                view.holder.addCallback(SurfaceHolderCallback(activity))
                return view
            }
            6 -> {
                val context = p0 as Context
                val activity = receiver as MainActivity
                val view = TextureView(context)
                // The activity keeps references to the TextureView and the input view so its other
                // callbacks can reach them.
                activity.textureView = view
                val touch = activity.remoteTouch
                view.setOnTouchListener(TouchListenerAdapter(touch))
                view.addOnLayoutChangeListener(LayoutChangeListener(activity))
                view.setOnGenericMotionListener(RemoteMotionListener(activity))
                view.surfaceTextureListener = SurfaceTextureCallback(activity)
                val input = RemoteInputView(activity, context)
                activity.inputView = input
                val layout = FrameLayout(context)
                // The texture view fills the layout, while the input view is stacked at 1 by 1
                // pixel.
                layout.addView(view, FrameLayout.LayoutParams(-1, -1))
                layout.addView(input, FrameLayout.LayoutParams(1, 1))
                // Queued on the layout's message queue, so it runs after this method has returned
                // the layout.
                layout.post(DispatchRunnable(7, input))
                return layout
            }
            7 -> {
                val context = p0 as Context
                val activity = receiver as MainActivity
                val view = View(context)
                // Builds a plain view whose touches go to the activity's remote touch listener.
                view.setOnTouchListener(RemoteTouchListener(activity, view))
                return view
            }
            8 -> {
                val path = p0 as String
                val activity = receiver as MainActivity
                try {
                    // Opens the given path in a viewer activity; any failure, such as no app being
                    // able to handle the intent, is logged instead of thrown.
                    activity.startActivity(Intent("android.intent.action.VIEW",
                        Uri.parse("https://open.example" + path)))
                } catch (e: Throwable) {
                    ErrorLogger.record(e)
                }
                return Unit
            }
            9 -> {
                // Delegates a suspending call; the returned value may be a coroutine suspension
                // marker rather than a final result.
                return MainActivity.awaitReady(receiver as MainActivity, p0 as Resumable<*>)
            }
            10 -> {
                val intent = p0 as Intent
                val activity = receiver as MainActivity
                val prefs = activity.getSharedPreferences("disclosures", 0)
                // Once the ScreenSharing disclosure flag is stored, capture starts straight away;
                // otherwise the disclosure is shown first, with callbacks for both outcomes.
                if (prefs.getBoolean("ScreenSharing", false)) {
                    activity.screenCaptureLauncher.launch(intent)
                } else {
                    val runtime = activity.runtime
                    runtime.disclosures.show(PermissionDisclosure.ScreenSharing, ActivityActions(activity, 5),
                        SuspendDispatchTask(prefs, activity, intent, 2))
                }
                return Unit
            }
            11 -> {
                val registry = receiver as DeviceRegistry
                val lock = registry.lock
                // The entries are copied while the lock is held, so the copy is iterated after the
                // lock is released.
                lock.lock()
                val list: Iterable<DeviceEntry>
                try {
                    list = CollectionUtils.copyOf(registry.entries.values)
                } finally {
                    lock.unlock()
                }
                val iterator = list.iterator()
                if (iterator.hasNext()) {
                    iterator.next() as DeviceEntry
                    throw NullPointerException()
                }
                return Unit
            }
            12 -> {
                val value = (p0 as TimestampEvent).value
                val store = receiver as LocalStore
                // Work starts only if the store already holds an item under StoreItemState.KEY;
                // otherwise the timestamp is dropped.
                val item = NodeLookup.find(store, StoreItemState.KEY) as StoreItem?
                if (item != null) {
                    val request = StoreRequest(store, value)
                    CoroutineLauncher.launch(store.scope(), null, null, { request.apply(item) }, 3)
                }
                return Unit
            }
            13 -> {
                val callback = p0 as Callback
                (receiver as DrawTarget).listeners.add(callback)
                return Unit
            }
            14 -> {
                val connection = p0 as UsbLinkConnection
                val link = receiver as StreamLinkConnection
                // Starts device sync for the new USB connection in the stream link's scope.
                CoroutineLauncher.launch(link.scope, null, null, DeviceSyncTask(link, connection, null, 2), 3)
                return Unit
            }
            15 -> {
                return (receiver as SyncSession).execute(p0 as Resumable<*>)
            }
            16 -> {
                (receiver as ErrorSink).fail(p0 as Throwable)
                return Unit
            }
            17 -> {
                // Enabling simply notifies the store. Disabling launches an EntryTask for each
                // tracked entry, but only when a host is set, then clears the map and notifies the
                // store.
                val enabled = p0 as Boolean
                val store = receiver as SessionStore
                val map = store.activeEntries
                if (enabled) {
                    store.onEnabled()
                } else {
                    if (store.host != null) {
                        val values = map.values
                        val metadata = map.metadata
                        // The metadata holds one group beyond the last one scanned, so scanning
                        // stops at size minus 2; with fewer than two longs there is nothing to
                        // visit.
                        val last = metadata.size - 2
                        if (last >= 0) {
                            var index = 0
                            // Walk the map's metadata groups, eight slots per long, visiting occupied slots
                            while (true) {
                                var slot = metadata[index]
                                // The masked expression equals the all-high-bits pattern only when
                                // every byte in the group has its high bit set and its low bit
                                // clear. Such groups have no slot to visit and are skipped.
                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // The count is 8 for every group before the last and 7 for the
                                    // last. With last equal to 2: at index 0, (0 - 2).inv() is 1,
                                    // which shifts to 0, giving 8; at index 2, (0).inv() is -1,
                                    // which shifts to 1, giving 7.
                                    val count = 8 - ((index - last).inv() ushr 31)
                                    for (j in 0 until count) {
                                        // A low byte below 128 has its high bit clear, which marks
                                        // an occupied slot; its value sits at index times 8 plus
                                        // j.
                                        if ((slot and 0xffL) < 128L) {
                                            val entry = values[(index shl 3) + j] as TrackedEntry
                                            CoroutineLauncher.launch(store.scope(), null, null, EntryTask(store, entry, null, 0), 3)
                                        }
                                        // Shifts the next slot's byte into the low position.
                                        slot = slot shr 8
                                    }
                                    if (count != 8) {
                                        // Only the last group has a count other than 8, so this
                                        // ends the scan.
                                        break
                                    }
                                }
                                if (index == last) {
                                    break
                                }
                                index++
                            }
                        }
                    }
                    // The map is cleared whether or not tasks were launched.
                    map.clear()
                    store.onDisabled()
                }
                return Unit
            }
            18 -> {
                val enabled = p0 as Boolean
                val activity = receiver as CameraModeActivity
                val window = activity.window
                val attributes = activity.window.attributes
                // Enabling dims the window to 0.02 of full brightness; -1 removes the override, so
                // the system brightness applies again.
                attributes.screenBrightness = if (enabled) 0.02F else -1.0F
                // The attributes must be set back on the window for the change to take effect.
                window.attributes = attributes
                return Unit
            }
            19 -> {
                val enabled = p0 as Boolean
                val vm = receiver as CameraSettingsViewModel
                if (!enabled) {
                    // Turning camera mode off records a state change on the camera session;
                    // turning it on starts the camera init loop in the view model's scope.
                    val cam = vm.session
                    CoroutineLauncher.launch(cam.scope, null, null, TrackStateJob(cam, false, "camera-mode-off", null), 3)
                } else {
                    CoroutineLauncher.launch(vm.scope, null, null, InitCameraLoop(vm, null, 1), 3)
                }
                return Unit
            }
            20 -> {
                val runnable = p0 as Runnable
                (receiver as java.util.concurrent.ExecutorService).execute(runnable)
                return Unit
            }
            21 -> {
                val choice = p0 as TileChoice
                val activity = receiver as TileChoicesActivity
                // With no current fingerprint nothing is published, but the activity still
                // finishes.
                val label = activity.viewModel().currentFingerprint()
                if (label != null) {
                    val list = KeyEventUtils.singletonList(Fingerprint(label))
                    // Expiry is one hour from now (3,600,000 ms); only choice 0 uses it, and the
                    // others publish without an expiry.
                    val expiry = System.currentTimeMillis() + 3600000L
                    when (choice.ordinal) {
                        0 -> activity.viewModel().dnd.publish(list, true, SyncScope.Both, expiry)
                        1 -> activity.viewModel().dnd.publish(list, true, SyncScope.ThisOnly, null)
                        2 -> activity.viewModel().dnd.publish(list, true, SyncScope.OtherOnly, null)
                        // Choice 3 is the only one that publishes with the flag set to false.
                        3 -> activity.viewModel().dnd.publish(list, false, SyncScope.Both, null)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Asks the system to refresh the DND tile so it shows the new state.
                    TileService.requestListeningState(activity, ComponentName(activity, DndTile::class.java))
                }
                activity.finish()
                return Unit
            }
            22 -> {
                val cursor = p0 as Cursor
                return SmsMessageReader.parseMessage(receiver as SmsMessageReader, cursor)
            }
            23 -> {
                val cursor = p0 as Cursor
                return SmsMessageReader.parseThread(receiver as SmsMessageReader, cursor)
            }
            24 -> {
                val enabled = p0 as Boolean
                val settings = receiver as KeepHistorySettings
                val flow = settings.keepHistory
                // Updates the in-memory flow first, then persists the setting; apply writes to
                // disk asynchronously.
                flow.value = enabled
                val prefs = settings.prefs
                val editor = prefs.edit()
                editor.putBoolean("keepMessageHistory", enabled)
                editor.apply()
                return Unit
            }
            25 -> {
                val event = p0 as AccountEvent
                (receiver as AccountViewModel).onEvent(event)
                return Unit
            }
            26 -> {
                val label = p0 as String
                val vm = receiver as AppViewModel
                // Unlike the other launches here, this one passes the view model's own dispatcher.
                CoroutineLauncher.launch(vm.scope, vm.dispatcher, null, DeviceHomeCoroutine(vm, label, null, 0), 2)
                return Unit
            }
            27 -> {
                val kind = p0 as AccessKind
                val container = receiver as AppContainer
                // Returns true only when an intent exists for the kind and it resolves to an
                // activity.
                val intent = container.intentFor(kind)
                if (intent != null) {
                    val info = container.context.packageManager.resolveActivity(intent, 65536)
                    val activityInfo = info?.activityInfo
                    // A TV stub activity does not count as a real handler
                    val ok = if (activityInfo != null) {
                        val packageName = activityInfo.packageName
                        val name = activityInfo.name
                        // A match counts only if its package starts with com.android.tv. and its
                        // class name ends with Stub; in that case the result is false.
                        !(PrefixHelper.startsWith(packageName, "com.android.tv.") && StringHelper.endsWith(name, "Stub", false))
                    } else {
                        false
                    }
                    result = ok
                } else {
                    result = false
                }
                return result
            }
            28 -> {
                val address = p0 as Fingerprint
                (receiver as AppContainer).connect(address)
                return Unit
            }
            else -> {
                // The default branch covers every dispatchId not listed above, and records the
                // device by the fingerprint's hex form.
                val address = (p0 as Fingerprint).hex
                (receiver as InputLinkController).rememberDevice(address)
                return Unit
            }
        }
    }
}
