package app.sync3

import android.app.NotificationManager
import app.androidlink.app.CurrentTimeMillisSource
import app.androidlink.app.LogAndCleanup
import app.androidlink.coroutine.FeatureFilter
import app.session3.StateMachineLambda
import app.androidlink.coroutine.SuspendTask
import app.androidlink.coroutines.MessageTask
import app.androidlink.core.LinkServiceHelper
import app.androidlink.dispatch.MessageDispatcher
import app.androidlink.link.FilteredFlow
import app.androidlink.messages2.ConversationSummary
import app.androidlink.messages2.MessageCodec
import app.androidlink.messages2.MessageReceived
import app.androidlink.messages2.MessageSerializer
import app.androidlink.messages2.MessageStatus
import app.androidlink.messages2.PendingCallback
import app.androidlink.messages2.PendingMessage
import app.androidlink.messages2.Removed
import app.androidlink.messages2.SentMessage
import app.androidlink.messages2.TextDesk
import app.androidlink.messages2.TextThread
import app.androidlink.messages2.TextsState
import app.androidlink.messages2.ThreadRequest
import app.androidlink.messages2.ToFinishList
import app.androidlink.ringer.TextTask
import app.androidlink.settings.SmsMessageReader
import app.androidlink.settings.SmsSettings
import app.androidlink.state.IncomingAppender
import app.androidlink.support2.AppHelper
import app.androidlink.support2.ClearAction
import app.db.Fingerprint
import app.db.LinkPeer
import app.keys.KeyEventUtils
import app.messages.TextCursor
import app.platform.ShareCallbacks
import app.sync.SendAction
import app.telephony.TaggedHolder
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SyncManager(
    val eventBus: LinkServiceHelper,
    val environment: SmsMessageReader,
    val accountStore: TaggedHolder,
    val syncJson: AppHelper,
    val networkState: SmsSettings,
    val accountPine: AppHelper,
    val notificationHub: LinkServiceHelper,
    val scope: CoroutineScope,
    val prefs: ClearAction,
) {
    var snapshot: TextCursor? = null
    var refreshJob: Job? = null
    var lastSyncTime: Long? = null
    /**
     * State is loaded and pruned once at construction, before the listeners are registered in
     * init.
     */
    val stateFlow = MutableStateFlow(loadState(now = CurrentTimeMillisSource()))
    val stateReader = stateFlow.asStateFlow()
    val pendingDeliveries = LinkedHashMap<String, Fingerprint>()

    init {
        eventBus.addListener(KeyEventUtils(4, this))
        ShareCallbacks.subscribe(eventBus, MessageSerializer, MessageDispatcher(21, this))
        // lastSyncTime is still null here, so this first refresh always applies LogAndCleanup
        // before launching.
        launchRefresh(SessionStartCoroutine(this, null, 0))
    }

    // Reads the stored state; a missing or unreadable file starts from an empty state.
    private fun loadState(now: Long): PendingCallback {
        val loaded = try {
            accountPine.secondary.decodeFromString(
                PendingCallback.Companion.serializer(),
                accountPine.primary.readFully().decodeToString()
            )
        } catch (e: Throwable) {
            // Any failure, including malformed JSON, falls back to an empty state.
            null
        } ?: PendingCallback()
        return loaded.pruned(now)
    }

    fun update(c: (PendingCallback) -> PendingCallback) {
        val now = CurrentTimeMillisSource()
        // Every change is pruned with the same clock reading before it is stored, so expired
        // entries never reach the flow or the file.
        stateFlow.value = c(stateFlow.value).pruned(now)
        persistState()
        lastSyncTime = now
    }

    fun onIncoming(peer: LinkPeer, messages: List<PendingMessage>) {
        val known = stateFlow.value.incoming.associateBy { it.id }
        // Keep only messages that are unknown or newer than the stored copy.
        val fresh = messages.filter {
            val stored = known[it.id]
            // A copy with an equal or older timestamp than the stored one is dropped; only
            // strictly newer or unknown ids pass.
            !(stored != null && it.timestamp <= stored.timestamp)
        }
        if (fresh.isNotEmpty()) {
            update(IncomingAppender(2, fresh))
            // Fresh messages are relayed to every connected peer except the one that sent them.
            val others = (eventBus.extra as FilteredFlow).getValue().filter { it != peer }
            for (other: LinkPeer in others) {
                for (message in fresh) {
                    ShareCallbacks.send(eventBus, other.fingerprint, MessageSerializer, MessageReceived(message))
                }
            }
        }
    }

    fun launchRefresh(c: suspend () -> Unit) {
        val now = CurrentTimeMillisSource()
        val last = lastSyncTime
        // Cleanup runs when nothing has been updated yet or the last update is at least 24 * 3600
        // * 1000 = 86,400,000 ms (one day) old; any call to update resets this window.
        if (last == null || now - last >= 24 * 3600 * 1000L) {
            update(LogAndCleanup(4))
        }
        val previous = refreshJob
        // The previous job is handed to the new block; refreshJob always holds the latest launch.
        refreshJob = scope.launch(block = SendAction(previous, c, null, 2))
    }

    suspend fun conversations(): Pair<List<ConversationSummary>, Boolean> {
        // With texting disabled, callers get an empty list and false.
        if (!networkState.isEnabled()) return Pair(emptyList(), false)
        val claim = environment.backgroundContext
        val result = withContext(claim, MessageTask(null, environment, null, 24)) as Pair<List<ConversationSummary>, Boolean>
        return Pair(result.first.map { toOutgoing(it) }, result.second)
    }

    suspend fun sendThread(peer: LinkPeer, request: ThreadRequest) {
        if (!networkState.isEnabled()) return
        val mode = request.threadId
        val flag = request.before
        val result = withContext(
            environment.backgroundContext,
            StateMachineLambda(mode, environment, flag, request.limit.coerceIn(1, 200), null)
        ) as Pair<List<TextThread>, Boolean>
        val page = MessageCodec.threadPage(request.threadId, result.first, result.second, request.before, emptyMap())
        ShareCallbacks.send(eventBus, peer.fingerprint, MessageCodec, page)
    }

    fun publishNotifications() {
        val syncMessage: Any = ToFinishList(stateFlow.value.notifications)
        for (peer: LinkPeer in (eventBus.extra as FilteredFlow).getValue()) {
            ShareCallbacks.send(eventBus, peer.fingerprint, MessageSerializer, syncMessage)
        }
    }

    fun toOutgoing(f: ConversationSummary): ConversationSummary {
        // A null participant list counts as not one member, so canReply is false; alert is always
        // cleared.
        val eligible = networkState.isFamilySharing() && f.participants?.members?.size == 1
        return f.copy(canReply = eligible, alert = false)
    }

    fun reportStatus(id: String, status: MessageStatus, reason: String?) {
        // Ids with no pending entry are ignored. The entry stays for intermediate statuses so
        // later ones can still be routed, and is removed only on Delivered or Failed.
        val peer = pendingDeliveries[id]?.peerId ?: return
        ShareCallbacks.send(eventBus, peer, MessageSerializer, SentMessage(id, status, reason))
        if (status == MessageStatus.Delivered || status == MessageStatus.Failed) {
            pendingDeliveries.remove(id)
        }
    }

    private fun persistState() {
        val json = accountPine.secondary
        val f = accountPine.primary
        val stream = f.startWrite()
        try {
            stream.write(json.encodeToString(PendingCallback.Companion.serializer(), stateFlow.value).encodeToByteArray())
            f.finishWrite(stream)
        } catch (e: IOException) {
            f.failWrite(stream)
        }
    }

    companion object {
        suspend fun SyncManager.syncMessages() {
            val claim = environment.backgroundContext
            // The first call fetches a starting cursor and caches it; each sync then replaces it
            // with the returned cursor so the next call only sees newer changes.
            val watermark = snapshot
                ?: (withContext(claim, SuspendTask(environment, null, 14)) as TextCursor)
                    .also { snapshot = it }
            val syncMessage = withContext(
                claim, MessageTask(
                    watermark, environment, null, 22
                )
            ) as Pair<*, *>
            val chatMap = syncMessage.first as Map<String, List<ConversationSummary>>
            snapshot = syncMessage.second as TextCursor
            for ((chatId, messages) in chatMap.entries) {
                // Chats with no changed messages, or whose summary can no longer be found, are
                // skipped.
                if (messages.isEmpty()) continue
                val f = withContext(claim, MessageTask(chatId, environment, null, 23)) as ConversationSummary? ?: continue
                val syncMessage = MessageCodec.conversationUpdate(toOutgoing(f), messages, emptyMap())
                for (peer: LinkPeer in (eventBus.extra as FilteredFlow).getValue()) {
                    ShareCallbacks.send(eventBus, peer.fingerprint, MessageCodec, syncMessage)
                }
            }
        }

        // Cancels notifications whose messages are gone and tells the peers about them.
        suspend fun SyncManager.cancelDismissed() {
            val claim = environment.backgroundContext
            val peers = eventBus.extra as FilteredFlow
            val gone = ArrayList<TextDesk>()
            for (notification in stateFlow.value.notifications) {
                val inUse = withContext(
                    claim, TextTask(
                        notification.messageIds, environment, notification.threadId, null, 8
                    )
                ) as Boolean
                if (!inUse) {
                    gone.add(notification)
                }
            }
            // Nothing is cancelled, stored or broadcast when every notification is still in use.
            if (gone.isEmpty()) {
                return
            }
            for (notification in gone) {
                (notificationHub.extra as NotificationManager).cancel(notification.id, 11)
            }
            // Notification ids are turned into strings before being filtered out of the state.
            val ids = gone.map { "${it.id}" }.toSet()
            update(FeatureFilter(ids, 1))
            // Published after the update so peers receive the list without the removed
            // notifications.
            publishNotifications()
            for (notification in gone) {
                for (peer: LinkPeer in peers.getValue()) {
                    ShareCallbacks.send(
                        eventBus, peer.fingerprint, MessageSerializer, Removed(
                            notification.threadId, notification.messageIds
                        )
                    )
                }
                // For notifications that carried message ids, the conversation summary is resent
                // with no messages so peers refresh it.
                if (notification.messageIds.isNotEmpty()) {
                    val f = withContext(
                        claim, MessageTask(
                            notification.threadId, environment, null, 23
                        )
                    ) as ConversationSummary?
                    if (f != null) {
                        val syncMessage = MessageCodec.conversationUpdate(
                            toOutgoing(f), emptyList(), emptyMap()
                        )
                        val syncMessage3 = peers.getValue().iterator()
                        while (syncMessage3.hasNext()) {
                            val syncMessage4: LinkPeer = syncMessage3.next()
                            ShareCallbacks.send(eventBus, syncMessage4.fingerprint, MessageCodec, syncMessage)
                        }
                    }
                }
            }
        }

        fun buildStatus(manager: SyncManager): TextsState {
            var defaultApp = manager.accountStore.defaultSmsApp()
            var deviceSims = manager.accountStore.sims()
            var enabled = manager.networkState.isEnabled()
            var familySharing = manager.networkState.isFamilySharing()
            // With no texts SIM chosen, the first device SIM's subscription is used, or null when
            // there are no SIMs.
            var textsSim = manager.networkState.defaultMessageAppFlow.value ?: deviceSims.firstOrNull()?.subscriptionId
            var defaultAppClaim = defaultApp?.first
            var defaultAppName = defaultApp?.second
            return TextsState(
                hasTextCapability = enabled,
                defaultMessageAppHas = familySharing,
                deviceSims = deviceSims,
                textsSim = textsSim,
                defaultAppClaim = defaultAppClaim,
                defaultAppName = defaultAppName,
            )
        }
    }
}
