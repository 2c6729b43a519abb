/*
 * Runs one deferred action chosen by an integer kind. The action uses three untyped arguments,
 * which run casts to the types that branch expects. The branches set a crash-report custom key,
 * pass a shared intent to a receiver and then complete a result callback, start an action mode,
 * call renderer helpers, load emoji font metadata on an executor, and connect or restart a device
 * link after a call. Others split a screen frame and send it to the share target, forward a posted
 * notification to every linked peer, or read a notification as messages. Callers must pair each
 * kind with arguments of matching types, since nothing is checked before the casts.
 */
package app.api

import android.service.notification.StatusBarNotification
import app.androidlink.link.application.LinkSession
import app.androidlink.notifications.adapters.LinkNotificationListener
import app.androidlink.app.AppContainer as MainViewModel
import app.platform.ShareCallbacks
import app.androidlink.calllog.DeferredTask
import androidx.emoji2.text.EmojiCompat
import emojifont.FontResultListener
import emojifont.MetadataLoader
import app.emoji.setup.EmojiInitializer
import app.emoji.setup.Geometry
import app.androidlink.link.ConnectReason
import app.androidlink.link.DeviceConnector
import app.androidlink.link.FilteredFlow
import app.androidlink.link.HandshakeStage
import app.androidlink.link.LinkManager2 as LinkController
import app.androidlink.link.StreamPayload
import lookup.MessageFormat
import app.androidlink.messages2.MessageNotification
import metadata.CallInfo
import app.messaging.filter.DeviceNotification
import app.messaging.filter.NotificationCodec
import app.messaging.filter.Posted
import org.webrtc.EglRenderer
import org.webrtc.VideoFileRenderer
import app.linksettings.LinkSettings
import app.db.Call
import app.db.ChannelId
import app.db.DeliveryMode
import app.db.FrameSequence
import app.db.FrameType
import app.db.LinkPeer
import app.db.Tagged
import app.db.Fingerprint
import screencast.ScreenCapture
import service.ShareReceiver
import app.telephony.ResultCallback
import telemetry.Telemetry
import toolbar.ActionCallback
import toolbar.ActionModeCallbackWrapper
import toolbar.ActionModeHost
import toolbar.ModeHandle
import updates.SettingsUpdate
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ThreadPoolExecutor

/**
 * Each instance serves one branch: kind picks it in run, and target, extra and payload are cast
 * there to that branch's types, so a wrong combination fails with ClassCastException only when run
 * executes.
 */
class DispatchTask(@JvmField val target: Any?, @JvmField val extra: Any?, @JvmField val payload: Any?, @JvmField val kind: Int) : Runnable {
    /**
     * Swaps its arguments so the String becomes extra and the notification becomes payload, and
     * fixes kind at 10, which no numbered branch matches, so run takes the final else branch.
     */
    constructor(target: LinkNotificationListener, payload: StatusBarNotification, extra: String) : this(target, extra, payload, 10)

    override fun run() {
        when (this.kind) {
            0 -> {
                // Sets a custom key on the crash-report metadata, using the Strings in extra and
                // payload as key and value.
                val negotiator = this.target as PeerNegotiator
                val controller = negotiator.controller
                try {
                    (controller.metadata.customKeys as CallInfo).putEntry(this.extra as String, this.payload as String)
                } catch (npe: IllegalArgumentException) {
                    // A rejected key is only logged and dropped when there is no context or the
                    // app is not debuggable; in a debuggable build the exception is rethrown to
                    // the caller.
                    val context = controller.context
                    // flag 2 marks a debuggable application
                    if (context == null || (context.applicationInfo.flags and 2) == 0) {
                        android.util.Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
                    } else {
                        throw npe
                    }
                }
            }

            1 -> {
                val shareReceiver = this.target as ShareReceiver
                val intent = this.extra as android.content.Intent
                val resultCallback = this.payload as ResultCallback
                try {
                    shareReceiver.receive(intent)
                } finally {
                    // Running in finally means the callback is completed with null even when
                    // receive throws, and that exception still propagates afterwards.
                    resultCallback.setResult(null)
                }
            }

            2 -> {
                val actionModeHost = this.target as ActionModeHost
                val actionCallback = this.extra as ActionCallback
                val modeHandle = this.payload as ModeHandle
                // Starts an action mode of type 1 around the wrapped callback; a null result means
                // no mode was started, and the handle is then closed.
                val actionMode = actionModeHost.activity.startActionMode(ActionModeCallbackWrapper(actionCallback), 1)
                if (actionModeHost.currentMode == actionMode) {
                    // equal, but no action needed
                }
                if (actionMode == null) {
                    modeHandle.close()
                }
            }

            // Kinds 3 to 5 pass their three cast arguments straight to static helpers on the
            // renderer classes.
            3 -> EglRenderer.f(this.target as EglRenderer, this.extra as CountDownLatch, this.payload as EglRenderer.FrameListener)
            4 -> EglRenderer.b(this.target as EglRenderer, this.extra as CountDownLatch, this.payload as EglRenderer.RenderListener)
            5 -> VideoFileRenderer.d(this.target as VideoFileRenderer, this.extra as org.webrtc.VideoFrame.I420Buffer, this.payload as org.webrtc.VideoFrame)
            6 -> {
                val emojiInitializer = this.target as EmojiInitializer
                val shareCallbacks = this.extra as EmojiCompat.MetadataRepoLoaderCallback
                val threadPoolExecutor = this.payload as ThreadPoolExecutor
                try {
                    // A missing provider is thrown so it reaches the same catch as a load failure:
                    // the callback gets onFailed and the executor is shut down, so nothing more
                    // can be queued on it.
                    val provider = Geometry.findProvider(emojiInitializer.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    provider.setLoadingExecutor(threadPoolExecutor)
                    (provider.loader as MetadataLoader).load(FontResultListener(shareCallbacks, threadPoolExecutor))
                } catch (throwable: Throwable) {
                    shareCallbacks.onFailed(throwable)
                    threadPoolExecutor.shutdown()
                }
            }

            7 -> {
                val mainViewModel = this.target as MainViewModel
                val deviceId = this.extra as String
                val tagged = this.payload as Tagged
                val linkController = mainViewModel.linkManager
                // byUser is compared with true, so a null value counts as not by the user and
                // takes the else branch.
                if ((tagged as Call).byUser == true) {
                    linkController.connectDevice(deviceId, ConnectReason.Called)
                } else {
                    // Only an existing, active connector for this device is restarted, after its
                    // pending entry is removed; with no connector or an inactive one, nothing
                    // happens here.
                    val connector = linkController.sessions[Fingerprint(deviceId)] as DeviceConnector?
                    if (connector != null && connector.isActive()) {
                        linkController.pendingStore.remove(deviceId)
                        connector.requestRestart(false)
                    }
                }
                // Runs after either branch, so a reconnect is scheduled for every call event.
                LinkController.scheduleReconnect(linkController, 2)
            }

            8 -> {
                val screenCapture = this.target as ScreenCapture
                val bytes = this.extra as ByteArray
                val frameType = this.payload as FrameType
                val peerManager = screenCapture.requireShare()
                // Without a target device the frame is dropped and nothing is sent or counted.
                val targetDeviceId = peerManager.target ?: return
                val shareTransport = peerManager.link
                val channelId = ChannelId.SCREEN
                // split the frame into pieces of at most 1048575 bytes
                val chunks = ArrayList<ByteArray>()
                var offset = 0
                while (offset < bytes.size) {
                    // minOf keeps the last piece inside the array: 2,500,000 bytes become pieces
                    // of 1048575, 1048575 and 402850 bytes.
                    val toIndex = minOf(offset + 1048575, bytes.size)
                    chunks.add(bytes.copyOfRange(offset, toIndex))
                    offset += 1048575
                }
                // An empty frame produces no pieces from the loop, so it is sent as one empty
                // piece rather than an empty sequence.
                val payloadChunks: List<ByteArray> = if (chunks.isEmpty()) listOf(bytes) else chunks
                val frameSequence = FrameSequence(payloadChunks, frameType)
                if (shareTransport.matchesRule(targetDeviceId)) {
                    val linkManager = shareTransport
                    val linkContext = linkManager.connectorLinks
                    // The conditions below short-circuit in order, so trySend is tried only for a
                    // found session in the Open stage that is not closed, on a channel whose
                    // delivery mode is Latest; a false from trySend leaves the stats unchanged.
                    val session = MessageFormat.lookup(targetDeviceId, linkContext.linksByFingerprint) as LinkSession?
                    if (session != null &&
                        ChannelId.reliabilityOf(channelId) == DeliveryMode.Latest &&
                        session.phase === HandshakeStage.Open &&
                        !session.closed &&
                        session.trySend(StreamPayload(channelId, frameSequence))) {
                        val stats = linkContext.hub.stats
                        var totalBytes = 0
                        for (chunk in frameSequence.pieces) {
                            totalBytes += chunk.size
                        }
                        val streamStats = stats.counterFor(channelId, targetDeviceId)
                        // Stats change only after an accepted send. sentFrames grows by one per
                        // frame, while sentBytes grows by the summed piece sizes, e.g. 2,500,000.
                        streamStats.sentFrames.addAndGet(1L)
                        streamStats.sentBytes.addAndGet(totalBytes.toLong())
                    }
                }
            }

            9 -> {
                val notificationListener = this.target as LinkNotificationListener
                val notification = this.extra as DeviceNotification
                val notificationItem = this.payload as StatusBarNotification
                val appComponents = notificationListener.getAppComponents()
                val item = notification.item
                val packageName = item.packageName
                val name = item.name
                // The stored display name is rewritten only when the package is not this app and
                // the recorded name differs, so repeated notifications from one app do not update
                // settings each time.
                val settingsStore = appComponents.settingsStore
                // remember the display name of apps other than this one
                if (packageName != appComponents.context.packageName &&
                        (settingsStore.current.value as LinkSettings).seenApps[packageName] != name) {
                    settingsStore.update(SettingsUpdate(1, packageName, name))
                }
                val linkRefs = notificationListener.getAppComponents().notificationSync
                val linkManager = linkRefs.link as app.androidlink.link.LinkHost
                // The item is forwarded only if shouldNotify accepts it and its encoded Posted
                // form is at most 1048575 bytes; otherwise its key is dismissed and completion is
                // reported before returning.
                val key = item.key
                val notificationToSend = if (linkRefs.shouldNotify(notification) &&
                        NotificationCodec.encode(Posted(item)).toBytes().size <= 1048575) item else null
                if (notificationToSend == null) {
                    linkRefs.dismissKey(key)
                    notificationListener.notifyDispatchFinished(notificationItem)
                    return
                }
                val posted = Posted(notificationToSend)
                val results = ArrayList<Boolean>()
                // Each current peer gets the item cached under its fingerprint before the send,
                // and each dispatch result is collected in peer order.
                for (receiver in linkManager.peers.value) {
                    val fingerprint = receiver.fingerprint
                    linkRefs.cacheItems(fingerprint, listOf(notificationToSend))
                    results.add(ShareCallbacks.dispatch(linkManager, fingerprint, NotificationCodec, posted))
                }
                // With no peers, or if every dispatch returned false, the key is not added to
                // pendingKeys.
                if (results.isNotEmpty()) {
                    var anySent = false
                    for (success in results) {
                        if (success) {
                            anySent = true
                            break
                        }
                    }
                    if (anySent) {
                        (linkRefs.pendingKeys as LinkedHashSet<String>).add(key)
                    }
                }
                // Reached only on the forwarding path; the early return reports completion itself,
                // so each run reports it once unless an exception escapes.
                notificationListener.notifyDispatchFinished(notificationItem)
            }

            else -> {
                val notificationListener = this.target as LinkNotificationListener
                val notificationItem = this.payload as StatusBarNotification
                val postedNotifications = this.extra as String
                // Handles kind 10 and any other unmatched value; runCatching turns a read failure
                // into a logged warning and a telemetry report instead of an exception.
                val notificationSource = runCatching {
                    notificationListener.getAppComponents().chatsLink.read(notificationItem, postedNotifications)
                }
                val error = notificationSource.exceptionOrNull()
                if (error != null) {
                    android.util.Log.w("NotificationListener", "Couldn't read ${notificationItem.key} as messages", error)
                    Telemetry.reportError(error, "messages.read")
                }
                // A failed read gives null here, so only a successful, non-null result is posted
                // to the main handler as a deferred task.
                val messageNotification = notificationSource.getOrNull() as MessageNotification?
                if (messageNotification != null) {
                    notificationListener.mainHandler.post(DeferredTask(28, notificationListener, messageNotification))
                }
            }
        }
    }
}
