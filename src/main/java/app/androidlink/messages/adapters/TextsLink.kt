package app.androidlink.messages.adapters

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import android.util.AtomicFile
import app.androidlink.coroutine.FeatureFilter
import app.androidlink.link.LinkHost
import app.androidlink.messages2.AvatarList
import app.androidlink.messages2.Conversations
import app.androidlink.messages2.DeleteMessage
import app.androidlink.messages2.DraftPayload
import app.androidlink.messages2.Drafts
import app.androidlink.messages2.GetPhoto
import app.androidlink.messages2.History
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
import app.androidlink.messages2.TextDraft
import app.androidlink.messages2.TextsState
import app.androidlink.messages2.ToFinishList
import app.androidlink.settings.SmsMessageReader
import app.androidlink.settings.SmsSettings
import app.androidlink.settings.ui.TextsEvent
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
import kotlinx.coroutines.launch

/**
 * The phone's texts on the computer (stands where sync3.SyncManager does not compile yet): `msg.list`
 * and `msg.conversations` are answered with the SMS/MMS threads (`msg.conversations`), `msg.history`
 * of an "sms/<thread>" id with its page (`msg.thread`); `msg.send` goes out through SmsManager and
 * its status comes back as `msg.sent`; arriving texts go to every linked computer as `msg.new`.
 * The computers' drafts (`msg.draft`, listed by `msg.drafts`) and "to finish" items (a `msg.delete`
 * the phone cannot do itself, listed by `msg.tofinish`) are kept in [desk], stored in [deskFile],
 * as SyncManager keeps them.
 */
class TextsLink(
    private val app: Application,
    private val host: LinkHost,
    private val settings: SmsSettings,
    private val reader: SmsMessageReader,
    private val pending: PendingTexts,
    status: TextStatusUpdates,
    arrivals: TextsSettleObserver,
    private val scope: CoroutineScope,
    private val deskFile: AtomicFile,
) {
    /** The drafts and "to finish" items, read from [deskFile]; a missing or unreadable file starts empty. Pruned to 90 days. */
    val desk = MutableStateFlow(
        (runCatching { Serialization.json.decodeFromString(TextDesk.serializer(), deskFile.readFully().decodeToString()) }.getOrNull() ?: TextDesk())
            .dropOlderThan(System.currentTimeMillis()),
    )

    /** The computer that asked for each text in flight, by nonce. */
    private val senders = ConcurrentHashMap<String, String>()

    /** The stored chat-app conversations last active before a time (0: all), for `msg.conversations` (ChatsLink). */
    var chats: (before: Long, limit: Int) -> List<app.androidlink.messages2.ConversationSummary> = { _, _ -> emptyList() }

    /** Texts that arrived after this time are new to the computers. */
    @Volatile
    private var seenUntil = System.currentTimeMillis()

    init {
        host.subscribe<Message>(MessageSerializer) { peer, message ->
            scope.launch(reader.backgroundContext) { onTexts(peer.fingerprint, message) }
        }
        host.subscribe<Paged>(MessageCodec) { peer, message ->
            scope.launch(reader.backgroundContext) { onChats(peer.fingerprint, message) }
        }
        status.listener = { nonce, verdict, reason ->
            val peer = if (verdict == MessageStatus.Sent) senders[nonce] else senders.remove(nonce)
            if (peer != null) host.sendMessage(peer, MessageSerializer, SentMessage(nonce, verdict, reason))
        }
        arrivals.onSettled = { scope.launch(reader.backgroundContext) { announceArrivals() } }
        // The SIM and default-app state goes to every linked computer when one links and when a setting changes.
        scope.launch {
            combine(settings.textsOnMacFlow, settings.sendFromMacFlow, settings.textsSimFlow, host.peers) { _, _, _, peers -> peers }
                .collect { peers -> val state = StateWrapper(state()); for (peer in peers) host.sendMessage(peer.fingerprint, MessageSerializer, state) }
        }
    }

    /** The phone's texts state (SyncManager.buildStatus): the toggles, the SIMs, the texts SIM (else the first SIM), the default texts app. */
    fun state(): TextsState {
        val sims = phoneSims(app).map { Sim(it.simId, it.label, it.carrier) }
        val defaultApp = DefaultSmsApp(app).defaultApp()
        return TextsState(
            settings.isTextsOnMacEnabled, settings.isSendFromMacEnabled, sims,
            settings.textsSimState.value as Int? ?: sims.firstOrNull()?.id, defaultApp?.first, defaultApp?.second,
        )
    }

    private fun onTexts(peer: String, message: Message) {
        when (message) {
            is ListBefore -> sendThreads(peer, message.before)
            is SendMessage -> send(peer, message)
            is GetPhoto -> sendPhoto(peer, message.id)
            is StateWrapper -> host.sendMessage(peer, MessageSerializer, StateWrapper(state()))
            else -> if (settings.isTextsOnMacEnabled) onDesk(peer, message)
        }
    }

    private fun onDesk(peer: String, message: Message) {
        when (message) {
            is DraftPayload -> saveDraft(peer, message.draft)
            is Drafts -> host.sendMessage(peer, MessageSerializer, Drafts(desk.value.drafts))
            is DeleteMessage -> {
                // The phone keeps the delete for its texts app to finish, and every computer hears of it.
                val item = PendingMessage(UUID.randomUUID().toString(), message.id, message.messages, message.title, message.snippet, message.address, System.currentTimeMillis())
                update { it.copy(toFinish = it.toFinish + item) }
                for (other in host.peers.value) host.sendMessage(other.fingerprint, MessageSerializer, ToFinishList(desk.value.toFinish))
            }
            is ToFinishList -> host.sendMessage(peer, MessageSerializer, ToFinishList(desk.value.toFinish))
            else -> {}
        }
    }

    /**
     * Keeps [draft] unless a copy at least as new is kept (an empty text is a discarded draft), and
     * passes it on to the other computers; [from] is null for the phone's own change.
     */
    fun saveDraft(from: String?, draft: TextDraft) {
        synchronized(desk) {
            val stored = desk.value.drafts.firstOrNull { it.id == draft.id }
            if (stored != null && draft.updated <= stored.updated) return
            update { d -> d.copy(drafts = d.drafts.filter { it.id != draft.id } + draft) }
        }
        for (other in host.peers.value) if (other.fingerprint != from) host.sendMessage(other.fingerprint, MessageSerializer, DraftPayload(draft))
    }

    /** Changes [desk], drops what is older than 90 days and writes it to [deskFile]. */
    fun update(change: (TextDesk) -> TextDesk) = synchronized(desk) {
        desk.value = change(desk.value).dropOlderThan(System.currentTimeMillis())
        val out = deskFile.startWrite()
        try {
            out.write(Serialization.json.encodeToString(TextDesk.serializer(), desk.value).encodeToByteArray())
            deskFile.finishWrite(out)
        } catch (e: IOException) {
            deskFile.failWrite(out)
        }
    }

    /**
     * Answers `msg.photo` with the picture as base64 JPEG (`msg.picture`, ReplyCoroutine): with
     * texts off, or when the message would pass 1 MiB, the picture is left out.
     */
    private fun sendPhoto(peer: String, id: String) {
        val message = Photo(id, if (settings.isTextsOnMacEnabled) reader.loadMessageText(id) else null)
        val encoded = MessageSerializer.encode(message)
        host.sendMessage(peer, MessageSerializer, if (encoded.toBytes().size > 1048575) Photo(id, null) else message)
    }

    /** Shows the kept drafts and "to finish" items on the texts screen of [presenter] and takes its Discard, Keep and Finish. */
    fun present(presenter: texts.TextsPresenter) {
        presenter.onPendingEvent = ::onTextsEvent
        scope.launch {
            desk.collect { d ->
                // A discarded draft is kept with an empty text, so the computers hear of it; the screen leaves it out.
                presenter.drafts.value = d.drafts.filter { it.text.isNotEmpty() }.map { TextsDraft(it.id, it.title, it.text) }
                presenter.toFinish.value = d.toFinish.map { TextsToFinish(it.id, it.title, it.snippet.ifEmpty { it.messages.lastOrNull()?.text.orEmpty() }) }
            }
        }
    }

    /**
     * The texts screen's answer to a kept item (ActionDispatcher kind 15): a discarded draft is saved
     * empty, stamped now; Keep drops the item (and its notification) and tells the computers; Finish
     * opens its conversation in the texts app.
     */
    fun onTextsEvent(event: TextsEvent) {
        when (event) {
            is TextsEvent.DiscardDraft -> {
                val draft = desk.value.drafts.firstOrNull { it.id == event.id } ?: return
                saveDraft(null, TextDraft(draft.id, draft.title, "", System.currentTimeMillis()))
            }
            is TextsEvent.Keep -> {
                app.getSystemService(NotificationManager::class.java)?.cancel(event.id, 11)
                update(FeatureFilter(setOf(event.id), 1))
                for (peer in host.peers.value) host.sendMessage(peer.fingerprint, MessageSerializer, ToFinishList(desk.value.toFinish))
            }
            is TextsEvent.Finish -> {
                val address = desk.value.toFinish.firstOrNull { it.id == event.id }?.address
                runCatching { app.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + address.orEmpty())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
            }
            else -> {}
        }
    }

    private fun onChats(peer: String, message: Paged) {
        when (message) {
            is Conversations -> sendThreads(peer, 0)
            is History -> if (message.id.startsWith("sms/")) {
                // With texts off the computer gets an empty page, as it gets an empty list.
                val (messages, more) = if (!settings.isTextsOnMacEnabled) emptyList<app.androidlink.messages2.ChatMessage>() to false
                else reader.loadMessages(message.id.removePrefix("sms/").toLong(), message.before, message.limit.coerceIn(1, 200))
                host.sendMessage(peer, MessageCodec, MessageCodec.buildThread(message.id, messages, more, message.before, emptyMap()))
            }
            else -> {}
        }
    }

    private fun sendThreads(peer: String, before: Long) {
        val (threads, more) = if (settings.isTextsOnMacEnabled) reader.loadThreads(before, THREADS_PER_PAGE) else emptyList<app.androidlink.messages2.ConversationSummary>() to false
        // The chats join the texts threads, newest first.
        val all = (threads + chats(before, THREADS_PER_PAGE)).sortedByDescending { it.last?.time ?: 0L }
        val snapshot = Conversations(all, more)
        if (MessageCodec.fitsLimit(snapshot)) {
            host.sendMessage(peer, MessageCodec, snapshot)
            return
        }
        // Too large (batchSync): without pictures, entries drop from the end until it fits; the
        // pictures follow in `msg.avatars` chunks of at most 1047551 bytes, one too large alone skipped.
        var pending = all.map { it.copy(avatar = null) }
        while (!MessageCodec.fitsLimit(Conversations(pending, more)) && pending.isNotEmpty()) pending = pending.dropLast(maxOf(1, pending.size / 4))
        val chunks = mutableListOf<MutableMap<String, String>>(LinkedHashMap())
        var used = 0
        for (item in all) {
            val photo = item.avatar ?: continue
            val size = photo.length + item.id.length + 8
            if (size > 1047551) continue
            if (used + size > 1047551) {
                chunks.add(LinkedHashMap())
                used = 0
            }
            chunks.last()[item.id] = photo
            used += size
        }
        // Sending stops at the first failure.
        for (value in listOf(Conversations(pending, more)) + chunks.filter { it.isNotEmpty() }.map { AvatarList(it) }) {
            if (!host.sendMessage(peer, MessageCodec, value)) break
        }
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
            senders[message.nonce] = peer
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
            senders.remove(message.nonce)
            host.sendMessage(peer, MessageSerializer, SentMessage(message.nonce, MessageStatus.Failed, e.javaClass.simpleName))
        }
    }

    /** Sends each thread's texts received since the last run to every linked computer. */
    private fun announceArrivals() {
        val since = seenUntil
        if (!settings.isTextsOnMacEnabled) return
        val threads = reader.loadThreads(0, THREADS_PER_PAGE).first
        for (thread in threads) {
            val last = thread.last ?: continue
            if (last.time <= since) continue
            val fresh = reader.loadMessages(thread.id.removePrefix("sms/").toLong(), null, 50).first
                .filter { !it.fromMe && it.time > since }
            if (fresh.isEmpty()) continue
            seenUntil = maxOf(seenUntil, fresh.maxOf { it.time })
            val batch = MessageCodec.packPage(thread, fresh, null)
            for (peer in host.peers.value) host.sendMessage(peer.fingerprint, MessageCodec, batch)
        }
    }

    companion object {
        /** Threads per `msg.conversations` answer (the code names no number). */
        const val THREADS_PER_PAGE = 50
    }
}
