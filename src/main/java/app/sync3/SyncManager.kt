/*
 * SyncManager keeps the phone's drafts and "to finish" items in a state flow. The state is loaded
 * from a JSON file at construction and written back after every change. Every change goes through
 * the synchronized update, which prunes old entries, persists the file and stamps the sync time;
 * launchRefresh uses that stamp to decide when to run a daily cleanup before chaining a new job
 * onto the previous one. Incoming drafts are filtered against stored copies and forwarded to the
 * other peers. The suspend helpers read texts on the reader's background context and send pages or
 * removal notices to the connected peers over ShareCallbacks.
 */
package app.sync3

import android.app.NotificationManager
import app.androidlink.app.CurrentTimeMillisSource
import app.androidlink.app.LogAndCleanup
import app.androidlink.coroutine.FeatureFilter
import app.session3.StateMachineLambda
import app.androidlink.coroutines.MessageTask
import app.androidlink.link.LinkHost as LinkServiceHelper
import app.androidlink.dispatch.MessageDispatcher
import app.androidlink.messages2.ConversationSummary
import app.androidlink.messages2.MessageCodec
import app.androidlink.messages2.DraftPayload as MessageReceived
import app.androidlink.messages2.MessageSerializer
import app.androidlink.messages2.MessageStatus
import app.androidlink.messages2.TextDesk as PendingCallback
import app.androidlink.messages2.TextDraft as PendingMessage
import app.androidlink.messages2.Removed
import app.androidlink.messages2.SentMessage
import app.androidlink.messages2.PendingMessage as TextDesk
import app.androidlink.messages2.ChatMessage as TextThread
import app.androidlink.messages2.TextsState
import app.androidlink.messages2.History as ThreadRequest
import app.androidlink.messages2.ToFinishList
import app.androidlink.ringer.TextTask
import app.androidlink.settings.SmsMessageReader
import app.androidlink.settings.SmsSettings
import app.androidlink.state.IncomingAppender
import app.androidlink.support2.AppHelper
import android.content.SharedPreferences as ClearAction
import app.db.Fingerprint
import app.db.LinkPeer
import app.keys.KeyEventUtils
import app.messages.TextCursor
import app.platform.ShareCallbacks
import app.sync.SendAction
import app.androidlink.texts.DefaultSmsApp as TaggedHolder
import app.platform.addPeerListener
import android.util.AtomicFile
import kotlinx.serialization.json.Json
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor only stores its collaborators; the properties below are initialised in
 * declaration order before the init block runs, so the state flow already exists when the first
 * refresh starts.
 */
class SyncManager(
    val eventBus: LinkServiceHelper,
    val environment: SmsMessageReader,
    val accountStore: TaggedHolder,
    val syncJson: AppHelper,
    val networkState: SmsSettings,
    val accountPine: AppHelper,
    val notificationHub: NotificationManager,
    val scope: CoroutineScope,
    val prefs: ClearAction,
) {
    /**
     * Cursor that syncMessages reads from and moves forward; null until the first sync fetches
     * one.
     */
    var snapshot: TextCursor? = null
    var refreshJob: Job? = null
    var lastSyncTime: Long? = null
    /**
     * The state is read from disk once here, already pruned against the current time.
     */
    val stateFlow = MutableStateFlow(loadState(now = CurrentTimeMillisSource()))
    val stateReader = stateFlow.asStateFlow()
    /**
     * Message id to the fingerprint of the peer waiting on its status; reportStatus forwards each
     * status to that peer and drops the entry on a final status.
     */
    val pendingDeliveries = LinkedHashMap<String, Fingerprint>()
    /** The texts store (the sync3 coroutines' name for [environment]). */
    val smsReader: SmsMessageReader get() = environment

    /** The texts state the computers are sent (`msg.texts`). */
    fun currentState(): TextsState = buildStatus(this)

    init {
        // Listeners are registered before the first refresh is launched, so replies arriving from
        // the peers during that refresh are not missed.
        eventBus.addPeerListener(KeyEventUtils(4, this))
        ShareCallbacks.subscribe(eventBus, MessageSerializer, MessageDispatcher(21, this))
        // lastSyncTime is still null here, so this first launchRefresh always runs the cleanup
        // update, which also rewrites the file.
        launchRefresh(SessionStartCoroutine(this, null, 0))
    }

    // Reads the stored state; a missing or unreadable file starts from an empty state.
    private fun loadState(now: Long): PendingCallback {
        // Any throwable, whether a missing file, an unreadable file or bad JSON, becomes null and
        // falls back to an empty state instead of failing construction.
        val loaded = try {
            (accountPine.secondary as Json).decodeFromString(
                PendingCallback.Companion.serializer(),
                (accountPine.primary as AtomicFile).readFully().decodeToString()
            )
        } catch (e: Throwable) {
            null
        } ?: PendingCallback()
        // Pruning on load keeps expired items from surviving a restart.
        return loaded.dropOlderThan(now)
    }

    // The link's threads, the main thread and the refreshes change the state and the file one at a time.
    @Synchronized
    fun update(c: (PendingCallback) -> PendingCallback) {
        val now = CurrentTimeMillisSource()
        // The new value is published before persistState, because persistState serialises
        // stateFlow.value; swapping the two lines would write the previous state.
        stateFlow.value = c(stateFlow.value).dropOlderThan(now)
        persistState()
        // Every update counts as a sync for launchRefresh's daily check, not only cleanup updates.
        lastSyncTime = now
    }

    /** The drafts and "to finish" items kept now. */
    val state get() = stateFlow

    /** The time a draft changed here is stamped with. */
    fun clock(): Long = CurrentTimeMillisSource()

    /** Keeps [drafts] changed on this phone (from [peer], null for the phone itself) and tells the other computers. */
    fun save(peer: LinkPeer?, drafts: List<PendingMessage>) = onIncoming(peer, drafts)

    /** Shows the kept items' notifications again as they stand now. */
    fun refresh() = publishNotifications()

    fun onIncoming(peer: LinkPeer?, messages: List<PendingMessage>) {
        // If the stored drafts repeat an id, associateBy keeps the last one.
        val known = stateFlow.value.drafts.associateBy { it.id }
        // Keep only messages that are unknown or newer than the stored copy.
        val fresh = messages.filter {
            val stored = known[it.id]
            // A draft is dropped only when a stored copy exists and is not older: with a stored
            // updated of 100, an incoming 100 is dropped and 101 is kept. Dropping equal stamps
            // stops an echoed draft from being stored and forwarded again.
            !(stored != null && it.updated <= stored.updated)
        }
        if (fresh.isNotEmpty()) {
            update(IncomingAppender(2, fresh))
            // The sender is excluded; with a null peer every connected peer receives the drafts.
            val others = eventBus.peers.value.filter { it != peer }
            for (other: LinkPeer in others) {
                for (message in fresh) {
                    // One send per draft per peer, so 3 fresh drafts and 2 other peers make 6
                    // sends.
                    ShareCallbacks.send(eventBus, other.fingerprint, MessageSerializer, MessageReceived(message))
                }
            }
        }
    }

    // The link's threads, the main thread and the refreshes change the state and the file one at a time.
    @Synchronized
    fun launchRefresh(c: suspend () -> Unit) {
        val now = CurrentTimeMillisSource()
        val last = lastSyncTime
        // 24 * 3600 * 1000 is 86,400,000 ms. With a last update at t, a call at t + 23h skips the
        // cleanup and a call at t + 24h runs it.
        if (last == null || now - last >= 24 * 3600 * 1000L) {
            update { LogAndCleanup(4)(it) as PendingCallback }
        }
        val previous = refreshJob
        // The new job is handed the previous one; both reading and replacing refreshJob happen
        // under the lock, so two callers cannot capture the same previous job.
        refreshJob = scope.launch(block = SendAction(previous, c, null, 2))
    }

    suspend fun conversations(): Pair<List<ConversationSummary>, Boolean> {
        // With texts off the peer gets an empty list and false instead of reading the store.
        if (!networkState.isEnabled()) return Pair(emptyList(), false)
        val claim = environment.backgroundContext
        val result = withContext(claim, MessageTask(null, environment, null, 24)) as Pair<List<ConversationSummary>, Boolean>
        // Each summary goes through toOutgoing, so canReply reflects the settings at request time.
        return Pair(result.first.map { toOutgoing(it) }, result.second)
    }

    suspend fun sendThread(peer: LinkPeer, request: ThreadRequest) {
        if (!networkState.isEnabled()) return
        val mode = request.id
        val flag = request.before
        val result = withContext(
            environment.backgroundContext,
            StateMachineLambda(mode, environment, flag, request.limit.coerceIn(1, 200), null)
        ) as Pair<List<TextThread>, Boolean>
        val page = MessageCodec.buildThread(request.id, result.first, result.second, request.before, emptyMap())
        // The page goes only to the requesting peer, tagged with the request's id and before
        // values.
        ShareCallbacks.send(eventBus, peer.fingerprint, MessageCodec, page)
    }

    fun publishNotifications() {
        // The whole current "to finish" list is sent each time; every peer receives the same
        // object.
        val syncMessage: Any = ToFinishList(stateFlow.value.toFinish)
        for (peer: LinkPeer in eventBus.peers.value) {
            ShareCallbacks.send(eventBus, peer.fingerprint, MessageSerializer, syncMessage)
        }
    }

    fun toOutgoing(f: ConversationSummary): ConversationSummary {
        // canReply is true only with family sharing on and exactly one address; a null text or
        // address list compares null with 1 and gives false.
        val eligible = networkState.isFamilySharing() && f.text?.addresses?.size == 1
        return f.copy(canReply = eligible)
    }

    fun reportStatus(id: String, status: MessageStatus, reason: String?) {
        // Ids with no waiting peer are ignored; the fingerprint's hex is used as the destination.
        val peer = pendingDeliveries[id]?.hex ?: return
        ShareCallbacks.send(eventBus, peer, MessageSerializer, SentMessage(id, status, reason))
        // Other statuses keep the entry so later status changes still reach the same peer.
        if (status == MessageStatus.Delivered || status == MessageStatus.Failed) {
            pendingDeliveries.remove(id)
        }
    }

    private fun persistState() {
        val json = accountPine.secondary as Json
        val f = accountPine.primary as AtomicFile
        // AtomicFile writes to a separate stream; finishWrite commits it and failWrite discards
        // it, leaving the last committed file in place.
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
            // The first call fetches a starting cursor and caches it; later calls reuse the stored
            // one.
            val watermark = snapshot
                ?: (withContext(claim, MessageTask(null, environment, null, 14)) as TextCursor)
                    .also { snapshot = it }
            val syncMessage = withContext(
                claim, MessageTask(
                    watermark, environment, null, 22
                )
            ) as Pair<*, *>
            val chatMap = syncMessage.first as Map<String, List<ConversationSummary>>
            // The cursor is saved before anything is sent, so the same changes are not fetched
            // twice even if a later send or lookup fails.
            snapshot = syncMessage.second as TextCursor
            for ((chatId, messages) in chatMap.entries) {
                if (messages.isEmpty()) continue
                // With texts off on the Mac the cursor still moves on, but nothing is sent.
                if (!networkState.isEnabled()) continue
                // Chats whose summary cannot be looked up are skipped.
                val f = withContext(claim, MessageTask(chatId, environment, null, 23)) as ConversationSummary? ?: continue
                val syncMessage = MessageCodec.packPage(toOutgoing(f), messages as List<app.androidlink.messages2.ChatMessage>, emptyMap())
                for (peer: LinkPeer in eventBus.peers.value) {
                    ShareCallbacks.send(eventBus, peer.fingerprint, MessageCodec, syncMessage)
                }
            }
        }

        // Cancels notifications whose messages are gone and tells the peers about them.
        suspend fun SyncManager.cancelDismissed() {
            val claim = environment.backgroundContext
            val peers = eventBus.peers
            val gone = ArrayList<TextDesk>()
            // Each kept item is checked on the background context; items reported as not in use
            // are collected before anything changes.
            for (notification in stateFlow.value.toFinish) {
                val inUse = withContext(
                    claim, TextTask(
                        notification.messages, environment, notification.conversation, null, 8
                    )
                ) as Boolean
                if (!inUse) {
                    gone.add(notification)
                }
            }
            if (gone.isEmpty()) {
                return
            }
            for (notification in gone) {
                // The item's id is passed as the notification tag.
                notificationHub.cancel(notification.id, 11)
            }
            val ids = gone.map { "${it.id}" }.toSet()
            // The state is shrunk before publishNotifications, so the peers receive the list
            // without the removed items.
            update(FeatureFilter(ids, 1))
            publishNotifications()
            for (notification in gone) {
                for (peer: LinkPeer in peers.value) {
                    ShareCallbacks.send(
                        eventBus, peer.fingerprint, MessageSerializer, Removed(
                            notification.conversation, notification.messages.mapNotNull { it.id?.substringAfter(':')?.toLongOrNull() }
                        )
                    )
                }
                // For a conversation that had messages, the peers get its summary with an empty
                // message list.
                if (notification.messages.isNotEmpty()) {
                    val f = withContext(
                        claim, MessageTask(
                            notification.conversation, environment, null, 23
                        )
                    ) as ConversationSummary?
                    if (f != null) {
                        val syncMessage = MessageCodec.packPage(
                            toOutgoing(f), emptyList(), emptyMap()
                        )
                        // peers.value is read again here, so peers that connected during the loop
                        // are included.
                        val syncMessage3 = peers.value.iterator()
                        while (syncMessage3.hasNext()) {
                            val syncMessage4: LinkPeer = syncMessage3.next()
                            ShareCallbacks.send(eventBus, syncMessage4.fingerprint, MessageCodec, syncMessage)
                        }
                    }
                }
            }
        }

        fun buildStatus(manager: SyncManager): TextsState {
            var defaultApp = manager.accountStore.defaultApp()
            var deviceSims = manager.accountStore.sims()
            var enabled = manager.networkState.isEnabled()
            var familySharing = manager.networkState.isFamilySharing()
            // The texts SIM comes from the settings flow; when that is null the first SIM's id is
            // used, for example 3 for SIMs with ids 3 and 5, and null if there are no SIMs.
            var textsSim = manager.networkState.textsSimFlow.value as Int? ?: deviceSims.firstOrNull()?.id
            var defaultAppClaim = defaultApp?.first
            var defaultAppName = defaultApp?.second
            return TextsState(
                reading = enabled,
                sending = familySharing,
                sims = deviceSims,
                defaultSim = textsSim,
                app = defaultAppClaim,
                appName = defaultAppName,
            )
        }
    }
}
