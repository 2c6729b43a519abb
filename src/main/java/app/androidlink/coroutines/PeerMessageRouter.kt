/*
 * Routes each call of one two-argument function object to a branch chosen by the kind integer,
 * with the target cast to whatever type that branch needs. Most branches take a link peer and a
 * decoded protocol message and act on this device or on state in the target: TV remote keys and
 * icons, call control and dialing, camera ownership, pointer crossings, layout versions, clipboard
 * transfers, access prompts, permission reports, notifications, ring requests and the remote
 * screen state machine. Other branches run Compose content with a composer and a changed-flags
 * integer. The shared state lives only in the targets (maps, state flows, owner fields and job
 * chains), and each branch reads and updates it on the calling thread unless it posts work
 * elsewhere. If a kind is paired with a target of the wrong type, its first cast throws
 * ClassCastException, and most branches return Unit.
 */
package app.androidlink.coroutines

import access.message.AccessMessage
import access.AccessMessageSerializer
import access.message.AccessState
import access.Busy
import access.message.Feature
import access.Grant
import access.Permission
import access.PermissionMessage
import access.PermissionState
import access.SettingsScreen
import actions.ComposableBlock
import actions.StateUpdate
import android.accessibilityservice.AccessibilityService
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageItemInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.service.notification.NotificationListenerService
import android.telecom.TelecomManager
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.androidlink.app.AndroidLinkApp
import app.androidlink.camera.adapters.CameraConsentActivity
import app.androidlink.find.adapters.RingActivity
import app.androidlink.input.adapters.AndroidLinkAccessibilityService
import app.androidlink.input.adapters.AndroidLinkKeyboard
import app.androidlink.notifications.adapters.LinkNotificationListener
import app.androidlink.tvremote.adapters.TvWakeActivity
import callprotocol.AudioRoute
import callprotocol.CallAction
import callprotocol.CallControlMessage
import calls.CallBookMessage as CallMessage
import calls.CallMessageCodec2 as CallMessageSerializer
import calls.CallSync
import calls.ContactsMessage
import calls.Dial
import calls.DialedMessage
import calls.RecentsMessage
import calls.CallAudioHandler
import calls.CallsHandler
import calls.CallsSyncTask
import calls.ChainedTask
import camera.CameraStreamer
import cameraprotocol.CameraMessage
import cameraprotocol.CameraMessageSerializer
import channel.RunnableTask
import clipboard.ClipboardBridge
import clipprotocol.Clip
import clipprotocol.ClipImage
import clipprotocol.ClipLimits
import image.ClipMessage
import image.ClipText
import clipprotocol.Complete
import clipprotocol.Pending
import clipprotocol.Rejected
import clipprotocol.Transfer
import clock.Clock
import deviceapps.DeviceApps
import devices.DeviceRow
import find.ActiveRing
import find.FindHandler
import app.androidlink.ringer.RingRequest
import find.FindMessage
import findprotocol.RingSource
import gate.Gate
import grants.AccessParts
import holders.StateParts
import home.MainScreen
import home.MainState
import host.HostParts
import icons.DeviceIcons
import app.androidlink.gesture.KeyboardContent
import inputbridge.ScreenMetrics
import inputbridge.ViewAction
import keyboardui.KeyboardPanel
import keyboardui.KeyboardState
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.db.LinkPeer
import app.androidlink.link.LinkHost as Messenger
import mirror.MirrorState
import mirrorui.MirrorScreen
import notifyactions.MainThread
import app.notifications.NotificationActionInvoker as NotificationActions
import notifybridge.NotificationBridge
import notifyicons.LabeledApp
import app.messaging.filter.AppIconKey as AppVersion
import app.messaging.filter.AppIcon
import app.messaging.filter.Dismiss
import app.messaging.filter.IconAsk
import app.messaging.filter.MessageAction
import app.messaging.filter.Posted
import app.messaging.filter.Removed
import app.messaging.filter.Snapshot
import app.messaging.filter.NotificationMessage
import app.messaging.filter.NotificationCodec as NotificationMessageSerializer
import onboarding.OnboardingState
import onboardingui.OnboardingScreen
import phone.CallEntry
import phone.CallIntents
import phone.PhoneAudio
import phone.PostedTask
import pointer.LayoutSync
import pointer.PointerHost
import app.input.Crossing
import pointerprotocol.Edge
import pointerprotocol.LayoutMessage
import pointerprotocol.LayoutVersion
import pointerprotocol.PointerMessage
import pointerprotocol.PointerMessageSerializer
import app.input.Viewport
import access.message.AccessPrompt
import promptui.PromptQueue
import remoteprotocol.Display
import app.androidlink.mac.RemoteMessage
import remoteprotocol.RemoteMessageSerializer
import throttle.ChoosingState
import throttle.ConnectingState
import throttle.PinState
import remotescreen.RemoteScreen
import throttle.ShowingState
import throttle.StoppedState
import screenshare.ScreenSession
import session.SessionMessage
import settings.Preferences
import tasks.MessageTask
import telemetry.Telemetry as ErrorReporter
import theme.InputStyle
import theme.LinkTheme
import theme.LocalSpacing
import theme.Spacing
import threads.WorkerThread
import transport.sendMessage
import tvclient.TvRemoteClient
import tvclient.TvState
import tvprotocol.TvAppLists
import tvprotocol.TvKey
import tvprotocol.TvMode
import app.messaging.model.TvRemoteMessage
import app.messaging.model.TvRemoteMessageSerializer
import widgets.PainterIcon
import java.io.ByteArrayOutputStream
import java.util.concurrent.ArrayBlockingQueue

/**
 * Two-argument callback whose [kind] selects what it does with [target]: it
 * routes messages received from a peer to the matching local action, or runs
 * a small composable body.
 */
@OptIn(ExperimentalEncodingApi::class)
class PeerMessageRouter(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?, Any?) -> Any? {

    /**
     * Accepts an extra leading argument and ignores it. It builds the same object as the primary
     * constructor from kind and target.
     */
    constructor(@Suppress("UNUSED_PARAMETER") arity: Int, kind: Int, target: Any?) : this(kind, target)

    /**
     * Plays the TV role for a remote peer. Key presses become accessibility global actions or
     * AudioManager calls, Launch starts an installed app, Text is committed through the input
     * connection, and Icons answers with one PNG per requested app. The target's second part
     * supplies DeviceApps and the application context, and its first part is the channel passed to
     * sendMessage.
     */
    private fun onTvRemoteMessage(first: Any?, second: Any?): Any? {
        val parts = target as HostParts
        val peer = first as LinkPeer
        val message = second as TvRemoteMessage
        val peerId = peer.fingerprint
        val apps = parts.second as DeviceApps
        val context: Context = apps.application as Application
        when (message) {
            is TvRemoteMessage.Press -> {
                val wire = message.key
                // Keys are matched by their wire value. A value that no TvKey entry carries makes
                // firstOrNull return null, and the press is dropped with no reply.
                val key = TvKey.entries.firstOrNull { it.wire == wire }
                if (key != null) {
                    when (key) {
                        // The arrow keys and Select go through the static
                        // DeviceApps.performGlobalAction, while Back, Home and Lock call the bound
                        // accessibility service directly.
                        TvKey.Up -> DeviceApps.performGlobalAction(AccessibilityService.GLOBAL_ACTION_DPAD_UP)
                        TvKey.Down -> DeviceApps.performGlobalAction(AccessibilityService.GLOBAL_ACTION_DPAD_DOWN)
                        TvKey.Left -> DeviceApps.performGlobalAction(AccessibilityService.GLOBAL_ACTION_DPAD_LEFT)
                        TvKey.Right -> DeviceApps.performGlobalAction(AccessibilityService.GLOBAL_ACTION_DPAD_RIGHT)
                        TvKey.Select -> DeviceApps.performGlobalAction(AccessibilityService.GLOBAL_ACTION_DPAD_CENTER)
                        // When accessibilityService() returns null, the ?. call skips the action,
                        // so Back, Home and Lock do nothing instead of throwing.
                        TvKey.Back ->
                            DeviceApps.accessibilityService()?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
                        TvKey.Home ->
                            DeviceApps.accessibilityService()?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME)
                        // Sends a key-down event and then a key-up event for the same media key
                        // with the same timestamp, so the pair forms one complete press.
                        TvKey.PlayPause -> {
                            val now = SystemClock.uptimeMillis()
                            context.getSystemService(AudioManager::class.java).dispatchMediaKeyEvent(
                                KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0),
                            )
                            context.getSystemService(AudioManager::class.java).dispatchMediaKeyEvent(
                                KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0),
                            )
                        }
                        // The three volume keys each change STREAM_MUSIC by one step and pass
                        // FLAG_SHOW_UI, so the system volume panel appears on this device.
                        TvKey.VolumeUp -> context.getSystemService(AudioManager::class.java).adjustStreamVolume(
                            AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI,
                        )
                        TvKey.VolumeDown -> context.getSystemService(AudioManager::class.java).adjustStreamVolume(
                            AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI,
                        )
                        TvKey.Mute -> context.getSystemService(AudioManager::class.java).adjustStreamVolume(
                            AudioManager.STREAM_MUSIC, AudioManager.ADJUST_TOGGLE_MUTE, AudioManager.FLAG_SHOW_UI,
                        )
                        TvKey.Lock -> DeviceApps.accessibilityService()
                            ?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN)
                        // Prefers the accessibility service as the context that starts
                        // TvWakeActivity and falls back to the application context.
                        // FLAG_ACTIVITY_NEW_TASK is needed when starting from a non-activity
                        // context, and runCatching discards any exception that the start throws.
                        TvKey.Wake -> runCatching {
                            (DeviceApps.accessibilityService() ?: context).startActivity(
                                Intent(context, TvWakeActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                            )
                        }
                    }
                }
            }
            is TvRemoteMessage.Launch -> {
                // The requested id must appear in launchableApps(). Any other id is ignored even
                // if a launch intent for it exists.
                val installed = apps.launchableApps()
                if (installed.any { it.id == message.app }) {
                    val app = message.app
                    // Leanback intent first, the regular launcher intent otherwise.
                    val pm = context.packageManager
                    // If neither lookup finds an intent, nothing is started and no reply is sent.
                    val intent = pm.getLeanbackLaunchIntentForPackage(app)
                        ?: pm.getLaunchIntentForPackage(app)
                    if (intent != null) {
                        runCatching {
                            (DeviceApps.accessibilityService() ?: context).startActivity(
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                            )
                        }
                    }
                }
            }
            is TvRemoteMessage.Text -> apps.input.commitText(message.text)
            is TvRemoteMessage.Icons -> {
                // Only requested apps that are also launchable are considered, and apps without an
                // iconId are skipped. Icons are sent in the order of launchableApps(), not in the
                // order of the request.
                val wanted = message.apps
                val installed = apps.launchableApps().filter { wanted.contains(it.id) }
                for (app in installed) {
                    val iconId = app.iconId
                    val appId = app.id
                    if (iconId != null) {
                        // Matches the leanback activity by package name. An app with no leanback
                        // activity produces a null PNG and is skipped without stopping the loop.
                        val info = apps.leanbackActivities()
                            .firstOrNull { (it as ResolveInfo).activityInfo.packageName == appId } as ResolveInfo?
                        val png: ByteArray? = if (info != null) {
                            val activityInfo: PackageItemInfo? = info.activityInfo
                            if (activityInfo != null) {
                                val pm: PackageManager = context.packageManager
                                val drawable: Drawable? = runCatching {
                                    // Prefers the activity banner and falls back to its icon. An
                                    // exception from either loader becomes null through getOrNull.
                                    activityInfo.loadBanner(pm) ?: activityInfo.loadIcon(pm)
                                }.getOrNull()
                                if (drawable != null) {
                                    // Scale down to at most 320 px wide, keeping the aspect ratio.
                                    val intrinsicWidth = drawable.intrinsicWidth.coerceAtLeast(1)
                                    val intrinsicHeight = drawable.intrinsicHeight.coerceAtLeast(1)
                                    // Worked example: a 640x360 banner gives a scale of 0.5 and a
                                    // 320x180 bitmap. A 200x100 icon gets a scale capped at 1 and
                                    // keeps its 200x100 size, so icons are never enlarged.
                                    val scale = (320f / intrinsicWidth).coerceAtMost(1f)
                                    val width = (intrinsicWidth * scale).toInt().coerceAtLeast(1)
                                    val height = (intrinsicHeight * scale).toInt().coerceAtLeast(1)
                                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                                    // The bounds are set to the bitmap size so the drawable fills
                                    // the whole canvas at the scaled size.
                                    drawable.setBounds(0, 0, bitmap.width, bitmap.height)
                                    drawable.draw(Canvas(bitmap))
                                    ByteArrayOutputStream().use { stream ->
                                        if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                                            stream.toByteArray()
                                        } else {
                                            null
                                        }
                                    }
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        // Stops as soon as the channel refuses a message.
                        if (png != null &&
                            !sendMessage(
                                parts.first,
                                peerId,
                                TvRemoteMessageSerializer,
                                TvRemoteMessage.Icon(appId, iconId, Base64.encode(png)),
                            )
                        ) {
                            // Apps whose PNG could not be built do not count as refusals. Only a
                            // false result from sendMessage ends the loop, so later apps are not
                            // sent.
                            break
                        }
                    }
                }
            }
            is TvRemoteMessage.Status, is TvRemoteMessage.Icon -> Unit
        }
        return Unit
    }

    /**
     * Applies a call command from a peer to the call it names. The handler's registry holds
     * PhoneAudio (first), the call entries keyed by call id (third) and a listener (fourth) that
     * is given a snapshot after the entry changes. A command whose call id has no entry is
     * ignored.
     */
    private fun onCallControlMessage(first: Any?, second: Any?): Any? {
        val handler = target as CallAudioHandler
        val message = second as CallControlMessage
        when (message) {
            is CallControlMessage.Command -> {
                val registry = handler.registry
                val command = message.command
                val audio = registry.first as PhoneAudio
                @Suppress("UNCHECKED_CAST")
                val entries = registry.third as LinkedHashMap<String, CallEntry>
                val callId = command.callId
                val entry = entries[callId]
                if (entry != null) {
                    val intents: CallIntents = entry.intents
                    @Suppress("UNCHECKED_CAST")
                    val listener = registry.fourth as (Any?) -> Any?
                    when (command.action) {
                        // Answer, Decline and Hangup only fire the PendingIntent stored for that
                        // call. The entry is not updated here, and no snapshot is sent.
                        CallAction.Answer -> StateParts.sendIntent(intents.answer as PendingIntent)
                        CallAction.Decline -> StateParts.sendIntent(intents.decline as PendingIntent)
                        CallAction.Silence -> {
                            val prefs = audio.prefs
                            // The persisted "ringerMuted" flag makes the ring-stream mute happen
                            // at most once. A later Silence skips the AudioManager call but still
                            // marks the entry as silenced.
                            if (!prefs.getBoolean("ringerMuted", false)) {
                                try {
                                    audio.audioManager.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_MUTE, 0)
                                    val editor = prefs.edit()
                                    editor.putBoolean("ringerMuted", true)
                                    editor.apply()
                                } catch (e: SecurityException) {
                                    Log.i("PhoneAudio", "Can't silence the ringer: " + e.message)
                                    // When the system refuses the mute, the early return skips the
                                    // entry update, so listeners never see the call as silenced.
                                    return Unit
                                }
                            }
                            // Reads the entry again from the map instead of reusing the one read
                            // earlier. The rebuilt entry sets silenced to true and keeps the mute
                            // flag, and the new entry is both stored and passed to the listener as
                            // a snapshot.
                            val current = entries[callId]
                            if (current != null) {
                                val updated = CallEntry(intents, current.call, true, current.muted)
                                entries[callId] = updated
                                listener.invoke(registry.snapshot(updated))
                            }
                        }
                        CallAction.Hangup -> StateParts.sendIntent(intents.hangup as PendingIntent)
                        CallAction.Mute -> {
                            // A command with no muted value means mute. Example: the entry has
                            // muted false and the command has muted null, so muted becomes true
                            // and the mute intent is fired. A second identical command finds muted
                            // equal to entry.muted and fires nothing.
                            val muted = command.muted ?: true
                            val muteIntent = intents.mute as PendingIntent?
                            if (muteIntent != null) {
                                if (muted != entry.muted) {
                                    StateParts.sendIntent(muteIntent)
                                }
                            } else {
                                // Without a per-call mute intent, the microphone mute is set
                                // directly on AudioManager. It is set every time, even if it
                                // already has that value.
                                audio.audioManager.isMicrophoneMute = muted
                            }
                            val current = entries[callId]
                            if (current != null) {
                                // Keeps the silenced flag and records the requested mute state,
                                // whichever path applied it.
                                val updated = CallEntry(intents, current.call, current.silenced, muted)
                                entries[callId] = updated
                                listener.invoke(registry.snapshot(updated))
                            }
                        }
                        CallAction.Speaker -> {
                            // Toggles only when the wanted route differs from the current one.
                            if ((audio.route().output == AudioRoute.Speaker) != (command.route == PhoneAudio.SPEAKER.id)) {
                                StateParts.sendIntent(intents.speaker as PendingIntent)
                            }
                            // A snapshot of the current entry is sent to the listener after the
                            // Speaker command, whether or not the route changed.
                            val current = entries[callId]
                            if (current != null) {
                                entries[callId] = current
                                listener.invoke(registry.snapshot(current))
                            }
                        }
                    }
                }
            }
            is CallControlMessage.Calls, is CallControlMessage.History, is CallControlMessage.Contacts -> Unit
        }
        return Unit
    }

    /**
     * Lets one peer at a time own the camera stream. The target's first slot holds the owner's
     * fingerprint or null, the second holds the messenger, the third the CameraStreamer and the
     * fourth the AccessParts used for permission and busy notices.
     */
    private fun onCameraMessage(first: Any?, second: Any?): Any? {
        val parts = target as StateParts
        val streamer = parts.third as CameraStreamer
        val peer = first as LinkPeer
        val message = second as CameraMessage
        val peerId = peer.fingerprint
        when (message) {
            is CameraMessage.Request -> {
                val access = parts.fourth as AccessParts
                val owner = parts.first as String?
                if (owner != null && owner == peerId) {
                    streamer.start(message)
                } else {
                    val feature = Feature.Camera
                    if (owner == null) {
                        // With no owner, access.request decides. The peer is recorded as owner
                        // only on a true result, and that happens before streaming starts, so a
                        // Request from a different peer gets the busy reply. A refusal sends
                        // nothing from here.
                        if (access.request(peerId, feature)) {
                            parts.first = peerId
                            streamer.start(message)
                        }
                    } else {
                        // Another peer holds the camera.
                        access.notify(peerId, feature, Busy)
                        sendMessage(parts.second as Messenger, peerId, CameraMessageSerializer, CameraMessage.Stopped("busy"))
                    }
                }
            }
            // Stop from any peer other than the owner is ignored. The owner slot is cleared before
            // the stream stops, so the camera is free for the next Request.
            CameraMessage.Stop -> {
                val owner = parts.first as String?
                if (owner != null && peerId == owner) {
                    parts.first = null
                    streamer.stop()
                }
            }
            is CameraMessage.Started, is CameraMessage.Stopped -> Unit
        }
        return Unit
    }

    /**
     * Builds the keyboard's Compose content. The low bits of changed go to composer.N; when it
     * returns false, composer.Q is called and nothing is emitted. Example: changed of 2 passes 0
     * and false, while changed of 3 passes 1 and true.
     */
    private fun keyboardContent(first: Any?, second: Any?): Any? {
        val keyboard = target as AndroidLinkKeyboard
        val composer = first as x0.r_2
        val changed = second as Int
        if (composer.N(changed and 1, (changed and 3) != 2)) {
            val view = composer.j(AndroidCompositionLocals_androidKt.f) as View
            // A new ViewAction is built and stored through composer.f0 only when composer.h(view)
            // reports true or the value read by composer.K is x0.n_2.a. Otherwise the stored
            // action is reused.
            val viewChanged = composer.h(view)
            var action = composer.K()
            if (viewChanged || action === x0.n_2.a) {
                action = ViewAction(view, 0)
                composer.f0(action)
            }
            @Suppress("UNCHECKED_CAST")
            x0.b_2.h(action as () -> Any?, composer)
            val state = x0.b_2.l(keyboard.uiState, composer)
            val application = keyboard.application
            // The dark-theme flag comes from the app settings values read through x0.b_2.l, and
            // KeyboardContent receives the keyboard and the uiState value read just before.
            LinkTheme(
                null,
                (x0.b_2.l((application as AndroidLinkApp).graph().settings.values, composer).getValue() as Preferences).darkTheme,
                false,
                false,
                f1.k_2.d(-184978634, KeyboardContent(keyboard, state, 0), composer),
                composer,
                24576,
                13,
            )
        } else {
            composer.Q()
        }
        return Unit
    }

    /**
     * Handles the cursor crossing between a desktop peer and this screen. Enter takes the cursor,
     * builds a viewport from the screen grid, places the cursor on the entry edge and moves the
     * overlay there. Return from the current owner drops the viewport.
     */
    private fun onPointerMessage(first: Any?, second: Any?): Any? {
        val host = target as PointerHost
        val peer = first as LinkPeer
        val peerId = peer.fingerprint
        val message = second as PointerMessage
        when (message) {
            is PointerMessage.Enter -> {
                val crossing = message.crossing
                val channel = host.channel
                val screen = host.screen
                // Without the accessibility service, the cursor cannot be shown here. The crossing
                // is sent straight back to the sender as a Leave, so the sender keeps the cursor.
                if (ScreenMetrics.service() != null) {
                    val previous = host.currentNodeId()
                    // If another peer holds the cursor, its viewport edge is read before
                    // resetIncomingViewport is called. The Leave sent to that peer then uses the
                    // edge where the cursor came in.
                    if (previous != null && previous != peerId) {
                        val edge = host.incomingViewport?.edge
                        host.resetIncomingViewport()
                        if (edge != null) {
                            // Hand the cursor back to the desktop that had it, at mid-edge.
                            sendMessage(channel, previous, PointerMessageSerializer, PointerMessage.Leave(Crossing(edge, 0.5)))
                        }
                    }
                    // The sender becomes the selected node, and the crossing time is stored on the
                    // host.
                    host.selectedNode.value = LinkPeer.Fingerprint(peerId)
                    host.lastCrossingMillis = crossing.at
                    val columns = screen.columns()
                    val rows = screen.rows()
                    val viewport = Viewport()
                    // Grid sizes are raised to at least 1, so a screen that reports 0 columns or
                    // rows still gives a usable viewport.
                    viewport.columns = columns.coerceAtLeast(1)
                    viewport.rows = rows.coerceAtLeast(1)
                    host.incomingViewport = viewport
                    val edge = crossing.edge
                    val pos = crossing.pos
                    viewport.edge = edge
                    // The scale starts at 0 for every new entry.
                    viewport.scale = 0f
                    // The position along the edge is clamped to 0..1, so a crossing at 1.4 lands
                    // at the far end.
                    val ratio = pos.coerceIn(0.0, 1.0).toFloat()
                    // Worked example: for an Edge.Left crossing at pos 0.25, x is 0. If lastRow()
                    // is 1000, y is 250. A Top or Bottom crossing sets y to that edge and scales x
                    // by the ratio instead.
                    viewport.x = when (edge) {
                        Edge.Left -> 0f
                        Edge.Right -> viewport.lastColumn()
                        else -> viewport.lastColumn() * ratio
                    }
                    viewport.y = when (edge) {
                        Edge.Top -> 0f
                        Edge.Bottom -> viewport.lastRow()
                        else -> viewport.lastRow() * ratio
                    }
                    // The hover is refreshed after x and y are set, so it sees the entry point
                    // rather than an earlier position.
                    host.refreshHover()
                    val entryX = viewport.x
                    val entryY = viewport.y
                    val service: AndroidLinkAccessibilityService? = ScreenMetrics.service()
                    service?.overlay?.let { it.moveTo(entryX, entryY) }
                        ?: service?.let { it.overlay.moveTo(entryX, entryY) }
                } else {
                    sendMessage(channel, peerId, PointerMessageSerializer, PointerMessage.Leave(crossing))
                }
            }
            // Only the peer that currently holds the cursor can drop the incoming viewport. Return
            // from any other peer is ignored.
            PointerMessage.Return -> {
                val current = host.currentNodeId()
                if (current != null && peerId == current) {
                    host.resetIncomingViewport()
                }
            }
            is PointerMessage.Moved, is PointerMessage.Leave, is PointerMessage.Status -> Unit
        }
        return Unit
    }

    /**
     * Keeps one layout in step across peers. A reset message stores the wanted layout in the third
     * part's state flow. A versioned message is adopted only when its version is higher, then
     * posted to the Gate and sent on to every other peer that does not already have it.
     */
    private fun onLayoutMessage(first: Any?, second: Any?): Any? {
        val sync = target as LayoutSync
        val peer = first as LinkPeer
        val message = second as LayoutMessage
        val parts = sync.parts
        val layout = message.layout
        if (message.reset) {
            // When the reset layout equals the sender's current layout, null is stored, so a reset
            // that changes nothing leaves no wanted layout.
            val wanted = if (layout == parts.layoutOf(peer).layout) null else layout
            @Suppress("UNCHECKED_CAST")
            (parts.third as MutableStateFlow<Any?>).value = wanted
        } else {
            val current = parts.layoutOf(peer)
            val version = message.version
            var candidate = LayoutVersion(layout, version)
            // The newer version wins.
            if (version <= current.version) {
                candidate = current
            }
            if (candidate != current) {
                (parts.first as Gate).post(StateUpdate(9, candidate))
                val peers = sync.links.peers.value as Iterable<*>
                // Skips the sender and any peer whose layout already equals the candidate. If a
                // forwarded layout comes back, it fails the version check, so forwarding does not
                // loop.
                val others = peers.filter { other ->
                    other as LinkPeer
                    other.fingerprint != peer.fingerprint && parts.layoutOf(other) != candidate
                }
                for (other in others) {
                    sync.send(other as LinkPeer, candidate)
                }
            }
        }
        return Unit
    }

    /**
     * Adds the changed set to a pending value held in observer.b without a lock, using a
     * compareAndSet loop. If another thread swaps the value between get and compareAndSet, the
     * loop reads the value again and retries.
     */
    private fun onSnapshotApplied(first: Any?, second: Any?): Any? {
        val observer = target as h1.t_2
        val changed = first as Set<*>
        val pending = observer.b
        while (true) {
            val old = pending.get()
            // The pending value grows in three shapes. Example: the first notification stores {a},
            // the second stores the list [{a}, {b}], and the third appends to give [{a}, {b},
            // {c}]. Any other shape goes to x0.s_2.d with "Unexpected notification".
            val merged: Any? = when (old) {
                null -> changed
                is Set<*> -> listOf(old, changed)
                is List<*> -> old + listOf(changed)
                else -> x0.s_2.d("Unexpected notification")
            }
            if (pending.compareAndSet(old, merged)) {
                // This check runs only after the merge succeeds. When observer.b() returns true,
                // an ObserverTask with code 21 is handed to observer.a.
                if (observer.b()) {
                    observer.a.invoke(ObserverTask(21, observer))
                }
                return Unit
            }
        }
    }

    /**
     * Emits the main screen inside one layout node. After composer.N passes, the node is created
     * or reused between composer.Y and composer.p(true), its values are written with x0.b_2.w, and
     * MainScreen is composed inside it.
     */
    private fun mainContent(first: Any?, second: Any?): Any? {
        val state = target as MainState
        val composer = first as x0.r_2
        val changed = second as Int
        if (composer.N(changed and 1, (changed and 3) != 2)) {
            val fill: FillElement = androidx.compose.foundation.layout.d.c
            composer.j(LocalSpacing) as Spacing
            val modifier = androidx.compose.foundation.layout.a_2.m(fill, 0f, 0f, Spacing.large, 0f, 11)
            val measurePolicy = y.l_2.d(j1.c_2.r, false)
            val keyHash = composer.T.hashCode()
            val locals = composer.l()
            val materialized = j1.a_2.c(modifier, composer)
            val factory = h2.j_2.b
            composer.Y()
            // When composer.S is set, composer.k is called with the factory; otherwise composer.i0
            // is called.
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.i0()
            }
            x0.b_2.w(h2.j_2.f, measurePolicy, composer)
            x0.b_2.w(h2.j_2.e, locals, composer)
            val setKeyHash = h2.j_2.g
            // The key hash is passed to k.j_2.x only when composer.S is set or the value read by
            // composer.K differs from keyHash.
            if (composer.S || composer.K() != keyHash) {
                k.j_2.x(keyHash, composer, keyHash, setKeyHash)
            }
            x0.b_2.w(h2.j_2.d, materialized, composer)
            MainScreen(state, null, composer, 0)
            composer.p(true)
        } else {
            composer.Q()
        }
        return Unit
    }

    /**
     * Moves clipboard content from a peer to this device. Whole carries the clip in one message.
     * Begin and Part carry it in chunks, with at most one open transfer per peer, keyed by
     * fingerprint. A clip reaches the writer only while the gate is open.
     */
    private fun onClipMessage(first: Any?, second: Any?): Any? {
        val bridge = target as ClipboardBridge
        val writer = bridge.writer
        val gate = bridge.gate
        val transfers = bridge.transfers
        val peer = first as LinkPeer
        val peerId = peer.fingerprint
        val message = second as ClipMessage
        when (message) {
            is ClipMessage.Whole -> {
                // A Whole message discards any chunked transfer the same peer still has open.
                transfers.remove(LinkPeer.Fingerprint(peerId))
                val mime = message.mime
                // Only text/plain and image/png are accepted. A PNG whose Base64 does not decode,
                // a missing payload or any other mime type gives a null clip, and nothing is
                // written.
                var clip: Clip? = if (mime == "text/plain") {
                    message.text?.let { ClipText(it) }
                } else if (mime == "image/png") {
                    message.png?.let { png ->
                        runCatching { Base64.decode(png) }.getOrNull()?.let { ClipImage(it) }
                    }
                } else {
                    null
                }
                // A clip that ClipLimits rejects is dropped before the gate is checked.
                if (clip != null && !ClipLimits.accepts(clip)) {
                    clip = null
                }
                if (clip != null && gate.isOpen()) {
                    // lastClip is set before the clip is written to the system clipboard.
                    bridge.lastClip = clip
                    writer.write(clip)
                }
            }
            is ClipMessage.Begin -> {
                // Begin also discards the peer's open transfer. When the gate is closed, no new
                // transfer is stored, so the Parts that follow find none and are ignored.
                transfers.remove(LinkPeer.Fingerprint(peerId))
                if (gate.isOpen()) {
                    val mime = message.mime
                    var begin: ClipMessage.Begin? = message
                    if (mime == "text/plain" || mime == "image/png") {
                        val size = message.size
                        // Worked example: size 1000 with 4 parts is accepted. Size 0, size above
                        // 8388608 bytes, 0 parts or 1001 parts is rejected and leaves no transfer.
                        if (1 <= size && size < 8388609) {
                            val parts = message.parts
                            if (1 > parts || parts > size) {
                                begin = null
                            }
                        } else {
                            begin = null
                        }
                    } else {
                        begin = null
                    }
                    val transfer = if (begin != null) Transfer(begin) else null
                    if (transfer != null) {
                        transfers[LinkPeer.Fingerprint(peerId)] = transfer
                    }
                }
            }
            is ClipMessage.Part -> {
                // A Part is accepted only when its id matches the Begin and its index is the next
                // one expected. Any mismatch, bad Base64 or overflowing chunk leaves the outcome
                // as Rejected.
                val transfer = transfers[LinkPeer.Fingerprint(peerId)]
                if (transfer != null) {
                    val buffer = transfer.buffer
                    val begin = transfer.begin
                    val size = begin.size
                    var outcome: Any = Rejected
                    if (message.id == begin.id && message.index == transfer.nextIndex) {
                        val bytes = runCatching { Base64.decode(message.data) }.getOrNull()
                        if (bytes != null) {
                            val received = transfer.received
                            // The chunk must fit the space left. Example: with size 10 and 6 bytes
                            // received, a chunk of 5 bytes is rejected and the buffer is never
                            // written past its end.
                            if (bytes.size <= size - received) {
                                bytes.copyInto(buffer, received, 0, bytes.size)
                                transfer.received += bytes.size
                                val total = transfer.received
                                // Worked example: size 10 in 2 parts. Part 0 with 6 bytes makes
                                // nextIndex 1, which is below 2, so the outcome is Pending. Part 1
                                // with 4 bytes makes nextIndex 2 with a total of 10, so the
                                // outcome is Complete. If part 1 had 3 bytes, the total would be 9
                                // and the outcome would stay Rejected.
                                if (++transfer.nextIndex < begin.parts) {
                                    outcome = Pending
                                } else if (total == size) {
                                    val mime = begin.mime
                                    val clip: Clip? = if (mime == "text/plain") {
                                        // The buffer is decoded as UTF-8 text, or it is handed to
                                        // ClipImage as it is without being copied.
                                        ClipText(buffer.decodeToString())
                                    } else if (mime == "image/png") {
                                        ClipImage(buffer)
                                    } else {
                                        null
                                    }
                                    if (clip != null) {
                                        outcome = Complete(clip)
                                    }
                                }
                            }
                        }
                    }
                    // Every outcome except Pending ends the transfer. One bad part discards
                    // everything received so far, and the peer must send a new Begin.
                    if (outcome != Pending) {
                        transfers.remove(LinkPeer.Fingerprint(peerId))
                        if (outcome is Complete) {
                            val clip = outcome.clip
                            // The gate is checked again at completion, so a gate closed during the
                            // transfer still stops the write.
                            if (gate.isOpen()) {
                                bridge.lastClip = clip
                                writer.write(clip)
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }

    /**
     * Does not handle the message in place. It wraps the session, peer and message in a
     * MessageTask with code 5 and posts it to the session's MainThread, so the work runs there
     * later.
     */
    private fun onScreenSessionMessage(first: Any?, second: Any?): Any? {
        val session = target as ScreenSession
        val peer = first as LinkPeer
        val message = second as SessionMessage
        (session.mainThread as MainThread).post(MessageTask(session, peer, message, 5))
        return Unit
    }

    private fun onboardingContent(first: Any?, second: Any?): Any? {
        // The changed argument is not used. The composer and OnboardingState go straight to
        // OnboardingScreen with x0.b_2.z(1).
        OnboardingScreen(target as OnboardingState, first as x0.r_2, x0.b_2.z(1))
        return Unit
    }

    private fun mirrorContent(first: Any?, second: Any?): Any? {
        // In the same way, MirrorScreen gets the MirrorState and composer with x0.b_2.z(9), and
        // the changed argument is ignored.
        MirrorScreen(target as MirrorState, first as x0.r_2, x0.b_2.z(9))
        return Unit
    }

    private fun iconContent(first: Any?, second: Any?): Any? {
        val icon = target as ph.e_2
        val composer = first as x0.r_2
        val changed = second as Int
        // Uses the same gate through composer.N as the other content. When it passes, PainterIcon
        // draws the painter that ph.l_2.a builds from the target.
        if (composer.N(changed and 1, (changed and 3) != 2)) {
            PainterIcon(ph.l_2.a(icon, composer, 0), null, 0L, 0L, 0f, 0f, null, composer, 0, 254)
        } else {
            composer.Q()
        }
        return Unit
    }

    /**
     * Answers a peer's request to use a feature and records open prompts keyed by peer fingerprint
     * and request id. A feature wire value that matches no Feature entry makes Ask do nothing, so
     * no reply is sent.
     */
    private fun onAccessMessage(first: Any?, second: Any?): Any? {
        val parts = target as AccessParts
        @Suppress("UNCHECKED_CAST")
        val prompts = parts.fifth as LinkedHashMap<Pair<LinkPeer.Fingerprint, Int>, AccessPrompt>
        val peer = first as LinkPeer
        val peerId = peer.fingerprint
        val message = second as AccessMessage
        when (message) {
            is AccessMessage.Ask -> {
                val messenger = parts.first as Messenger
                val wire = message.feature
                val requestId = message.requestId
                val feature = Feature.entries.firstOrNull { it.wire == wire }
                if (feature != null) {
                    val state = parts.stateFor(peerId, feature)
                    // When stateFor returns null, the request is allowed at once with Grant.Always
                    // and no prompt is shown.
                    if (state == null) {
                        sendMessage(
                            messenger,
                            peerId,
                            AccessMessageSerializer,
                            AccessMessageSerializer.allowed(requestId, feature, Grant.Always),
                        )
                    } else if (state !is AccessState.Undecided &&
                        state !is AccessState.AskEveryTime &&
                        state !is AccessState.Declined
                    ) {
                        sendMessage(
                            messenger,
                            peerId,
                            AccessMessageSerializer,
                            AccessMessage.Refused(AccessMessageSerializer.reason(feature, state)),
                        )
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val nameOf = parts.fourth as (Any?) -> Any?
                        val prompt = AccessPrompt(message.requestId, peer.fingerprint, nameOf.invoke(peer) as String, feature, state)
                        // A newer question from the same peer replaces its older prompts.
                        val stale = prompts.values.filter { it.peerId == peerId && it.feature == feature }
                        // Older prompts for the same peer and feature are dismissed whatever their
                        // request ids, and the new prompt is stored only after that.
                        for (old in stale) {
                            parts.dismiss(old)
                        }
                        prompts[Pair(LinkPeer.Fingerprint(peerId), requestId)] = prompt
                        // The prompt is added to the pending queue and refreshed before onShow is
                        // called with the peer name.
                        val queue = parts.third as PromptQueue
                        queue.pending.add(prompt)
                        queue.refresh()
                        queue.onShow.invoke(prompt.peerName)
                    }
                }
            }
            is AccessMessage.Cancel -> {
                // Cancel looks up the exact peer and request id pair. An unknown pair, such as a
                // prompt already replaced, is ignored.
                val prompt = prompts[Pair(LinkPeer.Fingerprint(peerId), message.requestId)]
                if (prompt != null) {
                    parts.dismiss(prompt)
                }
            }
            is AccessMessage.Granted, is AccessMessage.Refused, is AccessMessage.Status -> Unit
        }
        return Unit
    }

    /**
     * Records the permission states a peer reports and opens settings screens that a peer asks
     * for. Reports go into a state flow of maps keyed by peer. An OpenSettings request is acted on
     * only when the local state for that screen is not Allowed.
     */
    private fun onPermissionMessage(first: Any?, second: Any?): Any? {
        val parts = target as AccessParts
        val peer = first as LinkPeer
        val message = second as PermissionMessage
        when (message) {
            is PermissionMessage.Report -> {
                @Suppress("UNCHECKED_CAST")
                val reports = parts.sixth as MutableStateFlow<Map<LinkPeer.Fingerprint, Map<Permission, PermissionState>>>
                // MutableStateFlow.update may run its lambda more than once under contention. The
                // lambda only builds a new map, and each report replaces the sender's whole entry.
                reports.update { map ->
                    val key = LinkPeer.Fingerprint(peer.fingerprint)
                    // Entries with an unknown permission name or state wire value are dropped.
                    // Example: a report with one known pair and one unknown name stores a map with
                    // one entry.
                    val states = message.entries.mapNotNull { entry ->
                        val permission = Permission.fromWire(entry.name)
                        if (permission != null) {
                            val wire = entry.state
                            val state = PermissionState.entries.firstOrNull { it.wire == wire }
                            if (state != null) Pair(permission, state) else null
                        } else {
                            null
                        }
                    }.toMap()
                    map + Pair(key, states)
                }
            }
            is PermissionMessage.OpenSettings -> {
                val wire = message.screen
                val screen = SettingsScreen.entries.firstOrNull { it.wire == wire }
                @Suppress("UNCHECKED_CAST")
                if (screen != null && ((parts.second as () -> Any?).invoke() as Map<*, *>)[screen] != PermissionState.Allowed) {
                    (parts.third as (Any?, Any?) -> Any?).invoke((parts.fourth as (Any?) -> Any?).invoke(peer), screen)
                }
            }
            is PermissionMessage.Request, is PermissionMessage.Opened -> Unit
        }
        return Unit
    }

    private fun keyboardPanelContent(first: Any?, second: Any?): Any? {
        // Composes KeyboardPanel from the target KeyboardState. The changed argument is not used.
        KeyboardPanel(target as KeyboardState, first as x0.r_2, x0.b_2.z(1))
        return Unit
    }

    private fun deviceIconContent(first: Any?, second: Any?): Any? {
        val row = target as DeviceRow
        val composer = first as x0.r_2
        val changed = second as Int
        if (composer.N(changed and 1, (changed and 3) != 2)) {
            val deviceKind = row.kind
            // The two known kind strings each get their own icon, and any other value, including
            // an empty one, falls back to DeviceIcons.other().
            val icon = if (deviceKind == "mac") {
                DeviceIcons.mac()
            } else if (deviceKind == "phone") {
                DeviceIcons.phone.value as ph.e_2
            } else {
                DeviceIcons.other()
            }
            PainterIcon(ph.l_2.a(icon, composer, 0), null, 0L, 0L, 0f, 0f, null, composer, 0, 254)
        } else {
            composer.Q()
        }
        return Unit
    }

    /**
     * Drives the remote-screen state machine, in which the state moves through PinState,
     * ConnectingState, ChoosingState, ShowingState and StoppedState. Most branches act only when
     * the sender is the peer that RemoteScreen.peerOf finds in the current state. Any message from
     * that peer updates lastHeardAt before it is handled.
     */
    private fun onRemoteScreenMessage(first: Any?, second: Any?): Any? {
        val screen = target as RemoteScreen
        val peer = first as LinkPeer
        val message = second as RemoteMessage
        val peerId = peer.fingerprint
        val active = RemoteScreen.peerOf(screen.state.value)
        if (active != null && peerId == active) {
            screen.lastHeardAt = (Clock.now() as Number).toLong()
        }
        when (message) {
            is RemoteMessage.Available -> {
                val peers = screen.availablePeers
                // Availability is changed with rf.b0_2.c0 when the peer reports itself available
                // and with rf.b0_2.Z otherwise, and the result replaces the flow value.
                val updated = if (message.available) {
                    rf.b0_2.c0(peers.value, LinkPeer.Fingerprint(peer.fingerprint))
                } else {
                    rf.b0_2.Z(peers.value, LinkPeer.Fingerprint(peer.fingerprint))
                }
                peers.value = updated
                var expiresIn = message.expiresIn
                if (expiresIn != null) {
                    // An expiry is kept only for an available peer with a positive expiresIn.
                    // Example: at now 1000 with expiresIn 30000, the stored expiry is 31000.
                    // Otherwise the peer's entry is passed to rf.y_2.n0.
                    if (!message.available || expiresIn <= 0L) {
                        expiresIn = null
                    }
                }
                val expiries = screen.expiries
                val map = if (expiresIn != null) {
                    val now = (Clock.now() as Number).toLong()
                    expiries.value + Pair(LinkPeer.Fingerprint(peer.fingerprint), expiresIn + now)
                } else {
                    rf.y_2.n0(LinkPeer.Fingerprint(peer.fingerprint), expiries.value)
                }
                expiries.value = map
                val pin = screen.state.value as? PinState
                // When the peer that a PIN prompt is waiting for becomes unavailable, the prompt
                // ends in a StoppedState. Its reason is "failed" when the message gives none.
                if (!message.available) {
                    val pinPeer = pin?.peer
                    if (pin != null && pinPeer != null && pinPeer == peer.fingerprint) {
                        screen.state.value = StoppedState(pin.peer, message.reason ?: "failed", null)
                    }
                }
            }
            is RemoteMessage.PinAsk -> {
                val state = screen.state
                val value = state.value
                val owner = RemoteScreen.peerOf(value)
                // A PIN request is accepted only from the owner. The state must not be
                // StoppedState, and it must not be ShowingState unless that state is reconnecting,
                // in which case the player is stopped first.
                if (owner != null && owner == peerId) {
                    val showing = value is ShowingState
                    if ((!showing || (value as ShowingState).reconnecting) && value !is StoppedState) {
                        if (showing) {
                            screen.player.stop()
                        }
                        // The attempt count carries over from an earlier PinState and starts at 0
                        // otherwise. Example: at now 5000 with lockedFor 60000, lockedUntil is
                        // 65000, and with no lockedFor it is null.
                        val attempts = (value as? PinState)?.attempts ?: 0
                        val lockedFor = message.lockedFor
                        val lockedUntil = if (lockedFor != null) {
                            (Clock.now() as Number).toLong() + lockedFor
                        } else {
                            null
                        }
                        state.value = PinState(peerId, null, null, lockedUntil, false, attempts)
                    }
                }
            }
            is RemoteMessage.PinResult -> {
                val state = screen.state
                val pin = state.value as? PinState
                if (pin != null) {
                    val attempts = pin.attempts
                    // Results from a peer other than the one in the PIN state are ignored.
                    if (pin.peer == peerId) {
                        val next: Any = when (message.status) {
                            "ok" -> {
                                // On "ok", the old display list is cleared and Ready is sent, and
                                // the state becomes ConnectingState while the display list is
                                // awaited.
                                screen.displays.value = emptyList()
                                sendMessage(screen.channel, peerId, RemoteMessageSerializer, RemoteMessage.Ready)
                                ConnectingState(peerId)
                            }
                            "locked" -> {
                                val now = (Clock.now() as Number).toLong()
                                val wait = message.cooldown ?: 0L
                                // A lockout clears the error and sets lockedUntil to now plus the
                                // cooldown, or to now alone when no cooldown is given. Example:
                                // attempts 2 becomes 3.
                                pin.copy(error = null, lockedUntil = now + wait, checking = false, attempts = attempts + 1)
                            }
                            else -> pin.copy(
                                error = message.error,
                                cooldown = message.cooldown,
                                lockedUntil = null,
                                checking = false,
                                attempts = attempts + 1,
                            )
                        }
                        state.value = next
                    }
                }
            }
            is RemoteMessage.DisplayList -> {
                val displays = message.displays
                val state = screen.state
                val owner = RemoteScreen.peerOf(state.value)
                // An empty display list is ignored, which leaves the state unchanged.
                if (owner != null && owner == peerId && displays.isNotEmpty()) {
                    screen.displays.value = displays
                    var resuming = screen.showing()
                    if (resuming == null || !resuming.reconnecting) {
                        resuming = null
                    }
                    // A reconnecting ShowingState skips ChoosingState and goes straight to
                    // chooseDisplay, so the picker is not shown again.
                    if (resuming != null) {
                        // Keep showing the same display when it is still there.
                        val same = displays.firstOrNull { it.id == resuming.display.id }
                        val displayId = if (same == null) {
                            // When the old display is gone, the primary display is chosen. If none
                            // is marked primary, the display from rf.m_2.w0 is used.
                            val primary = displays.firstOrNull { it.primary }
                            (primary ?: rf.m_2.w0(displays) as Display).id
                        } else {
                            same.id
                        }
                        screen.chooseDisplay(displayId)
                    } else {
                        // Without a reconnect, ChoosingState is set before chooseDisplay is
                        // called. The display from rf.m_2.L0 is chosen when it is not null;
                        // otherwise the primary display is chosen, or the one from rf.m_2.w0.
                        state.value = ChoosingState(peerId, displays)
                        val only = rf.m_2.L0(displays) as Display?
                        val displayId = if (only == null) {
                            val primary = displays.firstOrNull { it.primary }
                            (primary ?: rf.m_2.w0(displays) as Display).id
                        } else {
                            only.id
                        }
                        screen.chooseDisplay(displayId)
                    }
                }
            }
            is RemoteMessage.Started -> {
                val owner = RemoteScreen.peerOf(screen.state.value)
                if (owner != null && owner == peerId) {
                    // Prefers the display from the last list. If the started id is not in the
                    // list, a Display is built from the message's id and size.
                    val known = (screen.displays.value as List<*>).firstOrNull { (it as Display).id == message.displayId } as Display?
                    val display = known ?: Display(message.displayId, message.width, message.height)
                    // startedAt and lastHeardAt are both set to the current time.
                    screen.startedAt = (Clock.now() as Number).toLong()
                    screen.lastHeardAt = (Clock.now() as Number).toLong()
                    val audio = message.audio
                    var resuming = screen.showing()
                    if (resuming == null || !resuming.reconnecting) {
                        resuming = null
                    }
                    val state = screen.state
                    // The cursor position and the reconnect flag carry over only when a
                    // reconnecting ShowingState was in place. A fresh start has no cursor.
                    state.value = ShowingState(
                        peerId,
                        display,
                        message.width,
                        message.height,
                        false,
                        audio != null,
                        resuming?.cursor,
                        resuming != null,
                    )
                    val player = screen.player
                    player.active = true
                    player.paused = false
                    // Any pending player task is marked cancelled and cleared. The player restarts
                    // only if it already has a surface; otherwise it waits for one.
                    val pendingTask = player.pendingTask
                    if (pendingTask != null) {
                        pendingTask.cancelled = true
                    }
                    player.pendingTask = null
                    if (player.surface != null) {
                        player.restart()
                    }
                    val sound = screen.sound
                    if (audio != null) {
                        // The old sound is stopped and its queue cleared before the new thread
                        // starts, so samples queued for the previous stream are not played.
                        sound.stop()
                        (sound.queue as ArrayBlockingQueue<*>).clear()
                        val thread: Thread = WorkerThread(1, RunnableTask(1, sound, audio))
                        // As a daemon thread, the audio thread does not keep the process alive.
                        // The thread is stored on the sound object so a later stop can reach it.
                        thread.isDaemon = true
                        thread.name = "Android Link remote sound"
                        thread.start()
                        sound.thread = thread
                    } else {
                        sound.stop()
                    }
                }
            }
            is RemoteMessage.Stopped -> {
                val state = screen.state
                val owner = RemoteScreen.peerOf(state.value)
                if (owner != null && owner == peerId) {
                    // The player and the sound are stopped, and the state moves to StoppedState
                    // with the reason. The permission is null when the message carries none or its
                    // wire value is unknown.
                    screen.log.invoke("Remote screen: the Mac stopped it: " + message.reason)
                    screen.player.stop()
                    screen.sound.stop()
                    val reason = message.reason
                    val wire = message.permission
                    val permission = if (wire != null) Permission.fromWire(wire) else null
                    state.value = StoppedState(peerId, reason, permission)
                }
            }
            is RemoteMessage.Locked -> {
                val showing = screen.showing()
                // Only a ShowingState for the same peer changes, and only its locked flag is
                // copied.
                if (showing != null && showing.peer == peer.fingerprint) {
                    screen.state.value = showing.copy(locked = message.locked)
                }
            }
            is RemoteMessage.CursorMoved -> {
                // Worked example: if lastCursorAt is 10000, a remote position at 10300 is ignored
                // and one at 10400 is applied. When no cursor is shown yet, the first remote
                // position is always applied.
                val showing = screen.showing()
                // Remote cursor updates yield to local movement for 400 ms.
                if (showing != null && showing.peer == peer.fingerprint &&
                    (showing.cursor == null || (Clock.now() as Number).toLong() - screen.lastCursorAt >= 400L)
                ) {
                    screen.state.value = showing.copy(cursor = Pair(message.x, message.y))
                }
            }
            else -> Unit
        }
        return Unit
    }

    /**
     * Chooses the branch by kind. Larger branches are handed to the private methods above. Any
     * kind outside 0 to 28, including a negative one, falls to the remote-screen handler.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                // Shows the ring screen while a ring is active. The label is loaded with a
                // SuspendTask stored per activity, and the PairTask effect is keyed on the ring
                // and the activity and run with ended as its key.
                val activity = target as RingActivity
                val composer = first as x0.r_2
                val changed = second as Int
                val empty = x0.n_2.a
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val application = activity.application
                    val ringState = x0.b_2.l((application as AndroidLinkApp).graph().find.ringer.activeRing, composer)
                    val sourceId = activity.sourceId()
                    val activityChanged = composer.h(activity)
                    var loader = composer.K()
                    // The loader is rebuilt only when composer.h(activity) is true or the value
                    // read by composer.K is x0.n_2.a, and it is stored with composer.f0.
                    if (activityChanged || loader === empty) {
                        loader = SuspendTask(activity, null, 0)
                        composer.f0(loader)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val label = x0.b_2.s(loader as (Any?, Any?) -> Any?, sourceId, composer)
                    val ring = ringState.getValue() as ActiveRing?
                    val ended: Boolean = ring == null
                    // Because or does not short-circuit, both composer.h checks run on every pass,
                    // unlike with ||.
                    val effectChanged = composer.h(ring) or composer.h(activity)
                    var effect = composer.K()
                    if (effectChanged || effect === empty) {
                        effect = PairTask(ring, activity, null, 0)
                        composer.f0(effect)
                    }
                    @Suppress("UNCHECKED_CAST")
                    x0.b_2.f(effect as (Any?, Any?) -> Any?, ended, composer)
                    // Each side of the ring check calls composer.V with its own number, and both
                    // paths end with composer.p(false). Content is shown only while ring is not
                    // null.
                    if (ring != null) {
                        composer.V(632136)
                        LinkTheme(
                            InputStyle.Touch,
                            false,
                            false,
                            false,
                            f1.k_2.d(1282300119, ContentBlock(ring, activity, label, 0), composer),
                            composer,
                            24582,
                            14,
                        )
                    } else {
                        composer.V(-1343649)
                    }
                    composer.p(false)
                } else {
                    composer.Q()
                }
                return Unit
            }
            1 -> {
                // Carries out notification actions that a peer sends. Dismiss cancels the
                // notification by key through the listener, MessageAction replies to an action by
                // index, and IconAsk sends labeled app icons.
                val bridge = target as NotificationBridge
                val peer = first as LinkPeer
                val message = second as NotificationMessage
                when (message) {
                    is Dismiss -> {
                        val actions = bridge.actions as NotificationActions
                        val key = message.key
                        val listener: NotificationListenerService? = actions.listener as LinkNotificationListener?
                        if (listener != null) {
                            runCatching { listener.cancelNotification(key) }
                        }
                    }
                    is MessageAction -> {
                        val actions = bridge.actions as NotificationActions
                        val key = message.key
                        actions.replyToAction(message.index, key, message.text)
                    }
                    is IconAsk -> {
                        val peerId = peer.fingerprint
                        val apps = message.apps
                        val deviceApps = bridge.apps as DeviceApps
                        @Suppress("UNCHECKED_CAST")
                        val sentIcons = bridge.sentIcons as LinkedHashMap<LinkPeer.Fingerprint, MutableSet<AppVersion>>
                        // The set of sent icons for the peer is created on its first IconAsk, even
                        // if no icon is sent afterwards.
                        val sent = sentIcons.getOrPut(LinkPeer.Fingerprint(peerId)) { LinkedHashSet() }
                        @Suppress("UNCHECKED_CAST")
                        for (app in rf.m_2.O0(rf.m_2.R0(rf.m_2.U0(apps)), 64) as List<String>) {
                            // A package that cannot be resolved, for example one that is not
                            // installed, makes getPackageInfo throw, and that app is skipped. A
                            // blank label falls back to the package name.
                            val labeled = runCatching {
                                val packageManager = (deviceApps.application as Application).packageManager
                                val packageInfo = packageManager.getPackageInfo(app, 0)
                                val applicationInfo: PackageItemInfo? = packageInfo.applicationInfo
                                val label = applicationInfo?.loadLabel(packageManager)?.toString()
                                    ?.takeUnless { it.isBlank() } ?: app
                                LabeledApp(AppVersion(packageInfo.longVersionCode, app), label)
                            }.getOrNull() ?: continue
                            val version = labeled.app
                            val icon = deviceApps.iconPng(version)
                            if (icon != null) {
                                val payload = NotificationMessageSerializer.iconMessage(version, icon, labeled.label)
                                // Unlike the TV icon loop in kind 3, a null payload or a failed
                                // send only skips that app. The loop goes on, and the version is
                                // not recorded.
                                if (payload == null ||
                                    !sendMessage(bridge.channel as Messenger, peerId, NotificationMessageSerializer, payload)
                                ) {
                                    continue
                                }
                                sent.add(version)
                            }
                        }
                    }
                    is Posted,
                    is Removed,
                    is Snapshot,
                    is AppIcon,
                    -> Unit
                }
                return Unit
            }
            2 -> {
                // Plays the client side of the TV remote. Status rebuilds the stored TvState for
                // that TV from the app list and the icons cached on disk and asks for the missing
                // icons. Icon checks, decodes and stores one icon on disk and in the state.
                val client = target as TvRemoteClient
                val states = client.states
                val iconCache = client.iconCache
                val peer = first as LinkPeer
                val message = second as TvRemoteMessage
                val iconIdPattern = TvRemoteClient.ICON_ID
                val tv = peer.fingerprint
                when (message) {
                    is TvRemoteMessage.Status -> {
                        val knownApps = iconCache.knownApps(tv)
                        val apps = message.apps
                        val cached = ArrayList<Pair<String, ByteArray>>()
                        for (app in apps) {
                            // The ICON_ID pattern is checked before an icon id becomes a cache
                            // file, so an id that fails it is never used as a path. Ids that fail
                            // the pattern and files that do not exist both give no cached bytes.
                            val iconId = app.iconId?.takeIf { iconIdPattern.matches(it) }
                            val bytes = iconId?.let { iconCache.iconFile(tv, it) }
                                ?.takeIf { it.isFile }
                                ?.readBytes()
                            val entry = if (bytes != null) Pair(app.id, bytes) else null
                            if (entry != null) {
                                cached.add(entry)
                            }
                        }
                        val icons = cached.toMap()
                        val wire = message.mode
                        // A mode wire value that matches no entry gives a null mode.
                        val mode = TvMode.entries.firstOrNull { it.wire == wire }
                        val merged = TvAppLists.merge(apps, knownApps)
                        val state = TvState(mode, merged, icons, knownApps)
                        // The new state replaces the TV's entry in the flow, keeping the entries
                        // of other TVs.
                        states.update { it + Pair(tv, state) }
                        // Ask only for icons that are not cached yet.
                        val missing = apps
                            .filter { it.iconId != null && !icons.containsKey(it.id) }
                            .map { it.id }
                        if (missing.isNotEmpty()) {
                            sendMessage(client.channel, tv, TvRemoteMessageSerializer, TvRemoteMessage.Icons(missing))
                        }
                    }
                    is TvRemoteMessage.Icon -> {
                        val png = message.png
                        val iconId = message.iconId
                        // The Base64 text may be at most 524288 characters, which decodes to at
                        // most 393216 bytes. Longer text or an id that fails the pattern is
                        // dropped.
                        if (iconIdPattern.matches(iconId) && png.length <= 524288) {
                            val bytes = runCatching { Base64.decode(png) }.getOrNull()
                            if (bytes != null) {
                                val file = iconCache.iconFile(tv, iconId)
                                // Missing cache directories are created before the write.
                                file.parentFile?.mkdirs()
                                file.writeBytes(bytes)
                                // The state changes only if this TV already has one. Otherwise the
                                // file stays cached and is picked up by the next Status.
                                states.update { map ->
                                    val state = map[tv]
                                    if (state != null) {
                                        map + Pair(tv, state.copy(icons = state.icons + Pair(message.app, bytes)))
                                    } else {
                                        map
                                    }
                                }
                            }
                        }
                    }
                    is TvRemoteMessage.Press,
                    is TvRemoteMessage.Launch,
                    is TvRemoteMessage.Text,
                    is TvRemoteMessage.Icons,
                    -> Unit
                }
                return Unit
            }
            3 -> return onTvRemoteMessage(first, second)
            4 -> {
                // Serves the call book to peers. Every action is gated by access.request for
                // Feature.Calls.
                val feature = Feature.Calls
                val handler = target as CallsHandler
                val scope = handler.scope
                val access = handler.access
                val peer = first as LinkPeer
                val peerId = peer.fingerprint
                val message = second as CallMessage
                when (message) {
                    CallSync -> {
                        if (access.request(peerId, feature)) {
                            // The peer is subscribed, and then two jobs are chained onto
                            // handler.job: the history sync (code 1) first and the calls sync
                            // (code 0) second. Example: job J0 is followed by J1, which is given
                            // J0, and then by J2, which is given J1.
                            handler.subscribers.add(app.db.Fingerprint(peerId))
                            // Each sync waits for the job queued before it.
                            val historySync = CallsSyncTask(handler, peerId, null, 1)
                            val previous = handler.job
                            handler.job = scope.launch(block = ChainedTask(previous, historySync, null, 0))
                            val callsSync = CallsSyncTask(handler, peerId, null, 0)
                            val previousSync = handler.job
                            handler.job = scope.launch(block = ChainedTask(previousSync, callsSync, null, 0))
                        }
                    }
                    is Dial -> {
                        // The error starts as "failed" and is cleared only after placeCall
                        // returns. Example: a number of "  " trims to empty, and the reply carries
                        // "failed" with success false.
                        var error: String? = "failed"
                        val number = message.number.trim()
                        if (number.length != 0) {
                            if (!access.request(peerId, feature)) {
                                // When access is refused, the reply error is "no-permission" and
                                // no call is attempted.
                                error = "no-permission"
                            } else {
                                val callBook = handler.callBook
                                try {
                                    callBook.context.getSystemService(TelecomManager::class.java)
                                        .placeCall(Uri.fromParts("tel", number, null), Bundle())
                                    error = null
                                } catch (e: SecurityException) {
                                    Log.i("AndroidCallBook", "Can't place a call: " + e.message)
                                } catch (e: RuntimeException) {
                                    Log.w("AndroidCallBook", "Placing a call failed", e)
                                    ErrorReporter.report(e, "calls.place")
                                }
                            }
                        }
                        // A reply is always sent with the request id, so the peer can match every
                        // Dial, including a failed one.
                        sendMessage(
                            handler.channel,
                            peerId,
                            CallMessageSerializer,
                            DialedMessage(message.requestId, error, error == null),
                        )
                    }
                    is RecentsMessage, is ContactsMessage, is DialedMessage -> Unit
                }
                return Unit
            }
            5 -> return onCallControlMessage(first, second)
            6 -> {
                val ringer = (target as FindHandler).ringer
                val peer = first as LinkPeer
                val message = second as FindMessage
                when (message) {
                    is FindMessage.Ring -> ringer.ring(RingRequest(message.id, peer.fingerprint, peer.name))
                    is FindMessage.Stop -> ringer.stop(RingSource.Mac, message.id)
                    is FindMessage.Found -> Unit
                }
                return Unit
            }
            7 -> {
                val streamer = target as CameraStreamer
                val bytes = first as ByteArray
                // The byte array is not handled on the calling thread. It goes to the streamer's
                // handler inside a PostedTask with code 4.
                streamer.handler.post(PostedTask(4, streamer, bytes))
            }
            8 -> {
                val activity = target as CameraConsentActivity
                val composer = first as x0.r_2
                val changed = second as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // The visible state is created once with x0.b_2.r(true), when the value read
                    // by composer.K is x0.n_2.a, and stored with composer.f0, so later passes
                    // reuse the same holder.
                    var shown = composer.K()
                    if (shown === x0.n_2.a) {
                        shown = x0.b_2.r(true)
                        composer.f0(shown)
                    }
                    val visible = shown as x0.w0_2
                    // While the holder is true, the themed content is shown, and ComposableBlock
                    // receives both the activity and the holder. Each side of the check calls
                    // composer.V with its own number before composer.p(false).
                    if (visible.getValue() as Boolean) {
                        composer.V(25973479)
                        LinkTheme(
                            null,
                            false,
                            false,
                            false,
                            f1.k_2.d(-444241830, ComposableBlock(2, activity, visible), composer),
                            composer,
                            24576,
                            15,
                        )
                    } else {
                        composer.V(23848956)
                    }
                    composer.p(false)
                } else {
                    composer.Q()
                }
                return Unit
            }
            9 -> return onCameraMessage(first, second)
            10 -> {
                val field = target as q0.c1_2
                val value = second as Long
                // Returns the value it was given when q0.d1_2.a accepts it for the field, and null
                // otherwise.
                return if (q0.d1_2.a(field, value)) value else null
            }
            11 -> f0.a1_2.i(target as q0.q1_2, first as x0.r_2, x0.b_2.z(1))
            12 -> (target as f0.p1_2).e((second as p1.b_2).a)
            13 -> (target as f0.n2_2).a(x0.b_2.z(1), first as x0.r_2)
            14 -> return keyboardContent(first, second)
            15 -> return onPointerMessage(first, second)
            16 -> return onLayoutMessage(first, second)
            17 -> return onSnapshotApplied(first, second)
            18 -> return mainContent(first, second)
            19 -> return onClipMessage(first, second)
            20 -> {
                val holder = target as com.google.android.gms.internal.measurement.lf_2
                val peer = first as LinkPeer
                // As in kind 21, the message is not handled here. A MessageTask with code 4 is
                // posted to the MainThread taken from holder.q.
                val message = second as SessionMessage
                (holder.q as MainThread).post(MessageTask(holder, peer, message, 4))
            }
            21 -> return onScreenSessionMessage(first, second)
            22 -> return onboardingContent(first, second)
            23 -> return mirrorContent(first, second)
            24 -> return iconContent(first, second)
            25 -> return onAccessMessage(first, second)
            26 -> return onPermissionMessage(first, second)
            27 -> return keyboardPanelContent(first, second)
            28 -> return deviceIconContent(first, second)
            else -> return onRemoteScreenMessage(first, second)
        }
        // Reached only by kinds 7, 11, 12, 13 and 20, whose branches do not return by themselves.
        return Unit
    }
}
