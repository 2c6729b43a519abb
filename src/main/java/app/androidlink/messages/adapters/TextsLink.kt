package app.androidlink.messages.adapters

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import android.util.AtomicFile
import app.androidlink.link.LinkHost
import app.db.Fingerprint
import app.db.LinkPeer
import app.sync3.SyncManager
import app.sync3.batchSync
import com.google.android.gms.internal.measurement.qf_2
import app.sync3.SyncManager.Companion.syncMessages
import app.androidlink.messages2.Conversations
import app.androidlink.messages2.DeleteMessage
import app.androidlink.messages2.DraftPayload
import app.androidlink.messages2.Drafts
import app.androidlink.messages2.GetPhoto
import app.androidlink.messages2.ListBefore
import app.androidlink.messages2.Message
import app.androidlink.messages2.MessageCodec
import app.androidlink.messages2.MessageSerializer
import app.androidlink.messages2.MessageStatus
import app.androidlink.messages2.Paged
import app.androidlink.messages2.Photo
import app.androidlink.messages2.PendingMessage
import app.androidlink.messages2.SendMessage
import app.androidlink.messages2.SentMessage
import app.androidlink.messages2.Sim
import app.androidlink.messages2.StateWrapper
import app.androidlink.messages2.TextDesk
import app.androidlink.messages2.TextsState
import app.androidlink.messages2.ToFinishList
import app.androidlink.settings.SmsMessageReader
import app.androidlink.settings.SmsSettings
import app.androidlink.texts.DefaultSmsApp
import app.androidlink.texts.TextsDraft
import app.androidlink.texts.phoneSims
import app.androidlink.texts.TextsToFinish
import app.db.Serialization
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The phone's texts on the computer, the part SyncManager ([sync]) leaves to it: `msg.conversations`
 * and the first `msg.list` are answered by sync3 BatchSyncCoroutine on [chatsSync] (the SMS/MMS threads
 * and the stored chats, pictures over the size in `msg.avatars`), a later `msg.list` page with the older
 * threads; `msg.history` (ChatsLink) of an
 * "sms/<thread>" id goes to [SyncManager.sendThread]; `msg.send` goes out through SmsManager and
 * its status comes back as `msg.sent` ([SyncManager.reportStatus]); arriving texts go out through
 * [SyncManager.syncMessages]. It shows the kept drafts and "to finish" items on the texts screen.
 */
class TextsLink(
    private val app: Application,
    private val host: LinkHost,
    private val settings: SmsSettings,
    private val reader: SmsMessageReader,
    private val pending: PendingTexts,
    arrivals: TextsSettleObserver,
    private val scope: CoroutineScope,
    val sync: SyncManager,
    private val chatsSync: () -> qf_2,
) {
    init {
        host.subscribe<Message>(MessageSerializer) { peer, message ->
            scope.launch(reader.backgroundContext) { onTexts(peer, message) }
        }
        host.subscribe<Paged>(MessageCodec) { peer, message ->
            scope.launch(reader.backgroundContext) { onChats(peer, message) }
        }
        // The first sync, once a computer links, takes the starting cursor; each burst of arrivals then goes out as msg.new.
        scope.launch {
            host.peers.first { it.isNotEmpty() }
            sync.launchRefresh { sync.syncMessages() }
        }
        arrivals.onSettled = { sync.launchRefresh { sync.syncMessages() } }
        // The SIM and default-app state goes to every linked computer when a setting changes (KeyEventUtils sends it when one links).
        scope.launch {
            combine(settings.textsOnMacFlow, settings.sendFromMacFlow, settings.textsSimFlow) { _, _, _ -> }
                .collect { val state = StateWrapper(sync.currentState()); for (peer in host.peers.value) host.sendMessage(peer.fingerprint, MessageSerializer, state) }
        }
    }

    private suspend fun onTexts(peer: LinkPeer, message: Message) {
        when (message) {
            is ListBefore -> if (message.before > 0) sendOlderThreads(peer.fingerprint, message.before) else batchSync(chatsSync(), peer)
            is SendMessage -> send(peer.fingerprint, message)
            else -> {}
        }
    }

    /** The texts settings: the toggles and the chosen SIM. */
    val textsSettings: SmsSettings get() = settings

    /** The drafts and "to finish" items the texts sync keeps. */
    val drafts: SyncManager get() = sync

    /** The intents the texts screen opens: a conversation in the texts app, the app's info page. */
    inner class Intents {
        /** The conversation with [address] in the phone's texts app (its list without one). */
        fun openConversation(address: String?): Intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + address.orEmpty())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        /** This app's info page, where Android allows restricted settings ([step]) for a sideloaded app. */
        fun appDetails(@Suppress("UNUSED_PARAMETER") step: deviceSettings.SettingsStep): Intent =
            Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    val textIntents = Intents()
    val systemIntents get() = textIntents

    /** The linked computers are sent the texts list again (another SIM was chosen). */
    fun refreshTexts() {
        for (peer in host.peers.value) scope.launch(reader.backgroundContext) { batchSync(chatsSync(), peer) }
    }

    /** Shows the kept drafts and "to finish" items on the texts screen of [presenter], and is its texts link for Discard, Keep and Finish (ActionDispatcher kind 15). */
    fun present(presenter: texts.TextsPresenter) {
        presenter.appStatus.content = this
        scope.launch {
            sync.stateFlow.collect { d ->
                // A discarded draft is kept with an empty text, so the computers hear of it; the screen leaves it out.
                presenter.drafts.value = d.drafts.filter { it.text.isNotEmpty() }.map { TextsDraft(it.id, it.title, it.text) }
                presenter.toFinish.value = d.toFinish.map { TextsToFinish(it.id, it.title, it.snippet.ifEmpty { it.messages.lastOrNull()?.text.orEmpty() }) }
            }
        }
    }

    private suspend fun onChats(peer: LinkPeer, message: Paged) {
        when (message) {
            is Conversations -> batchSync(chatsSync(), peer)
            else -> {}
        }
    }

    /** A later `msg.list` page: the texts threads older than [before] (the chats all came with the first answer). */
    private fun sendOlderThreads(peer: String, before: Long) {
        val (threads, more) = if (settings.isTextsOnMacEnabled) reader.loadThreads(before, THREADS_PER_PAGE) else emptyList<app.androidlink.messages2.ConversationSummary>() to false
        host.sendMessage(peer, MessageCodec, Conversations(threads.map(sync::toOutgoing), more))
    }

    private fun send(peer: String, message: SendMessage) {
        if (!settings.isSendFromMacEnabled) {
            host.sendMessage(peer, MessageSerializer, SentMessage(message.nonce, MessageStatus.Failed, "send-off"))
            return
        }
        // The computer's SIM, else the texts SIM of the settings, else the phone's SMS SIM.
        val sim = message.sim ?: settings.textsSimState.value as Int? ?: SubscriptionManager.getDefaultSmsSubscriptionId()
        @Suppress("DEPRECATION")
        val sms = SmsManager.getSmsManagerForSubscriptionId(sim)
        try {
            val parts = sms.divideMessage(message.text)
            sync.pendingDeliveries[message.nonce] = Fingerprint(peer)
            pending.start(message.nonce, parts.size)
            // The system adds the result to the sent intent and the pdu/format to the delivered one.
            fun report(action: String, part: Int) = PendingIntent.getBroadcast(
                app, part,
                Intent(action, Uri.parse("text:${message.nonce}/$part"), app, TextStatusReceiver::class.java).putExtra("nonce", message.nonce),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
            )
            val sent = ArrayList(parts.indices.map { report("app.androidlink.TEXT_SENT", it) })
            val delivered = ArrayList(parts.indices.map { report("app.androidlink.TEXT_DELIVERED", it) })
            if (parts.size == 1) sms.sendTextMessage(message.address, null, parts[0], sent[0], delivered[0])
            else sms.sendMultipartTextMessage(message.address, null, parts, sent, delivered)
            host.sendMessage(peer, MessageSerializer, SentMessage(message.nonce, MessageStatus.Sending, null))
        } catch (e: RuntimeException) {
            synchronized(pending) { pending.payload.remove(message.nonce) }
            sync.pendingDeliveries.remove(message.nonce)
            host.sendMessage(peer, MessageSerializer, SentMessage(message.nonce, MessageStatus.Failed, e.javaClass.simpleName))
        }
    }

    companion object {
        /** Threads per `msg.conversations` answer. */
        const val THREADS_PER_PAGE = app.androidlink.coroutines.MessageTask.THREADS_PER_PAGE
    }
}
