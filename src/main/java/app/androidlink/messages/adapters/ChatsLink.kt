package app.androidlink.messages.adapters

import android.app.Notification
import android.content.Context
import android.util.Base64
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmap
import app.androidlink.messages2.AvatarImage
import java.io.ByteArrayOutputStream
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import app.androidlink.link.LinkHost
import app.androidlink.messages2.ChatMessage
import app.androidlink.messages2.ConversationSummary
import app.androidlink.messages2.Forget
import app.androidlink.messages2.History
import app.androidlink.messages2.MessageCodec
import app.androidlink.messages2.MessageMerger
import app.androidlink.messages2.MessageNotification
import app.androidlink.messages2.Paged
import app.androidlink.messages2.ReadMessage
import app.androidlink.messages2.RepliedMessage
import app.androidlink.messages2.Reply
import app.androidlink.notifications.adapters.LinkNotificationListener
import app.androidlink.settings.KeepHistorySettings
import app.androidlink.settings.MessengerDao
import app.androidlink.settings.performBlocking
import app.androidlink.settings.syncConversation
import app.androidlink.support2.AppHelper
import app.db.LinkPeer
import app.messages.StoredConversation
import app.sync3.syncMessages
import com.google.android.gms.internal.measurement.qf_2
import app.messaging.filter.MessagingAppRegistry
import app.notifications.NotificationActionInvoker
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import prefs.SettingsStore

/**
 * Chat apps' conversations from their messaging notifications (the container's `deviceDispatcher`
 * and `messageReader`): [h] tells the chat apps, [read] turns a MessagingStyle notification into a
 * [MessageNotification], [deliver] stores its new messages in the chat store (while history is
 * kept) and sends them to the computers as `msg.new`. The computers' `msg.history` goes to
 * sync3 MessageSyncCoroutine ([sync]: a chat's `msg.thread`, a texts thread's through SyncManager), `msg.reply`
 * (kept in the stored chat) fires the notification's reply action (`msg.replied`),
 * `msg.read` its mark-read action, `msg.forget` drops the stored chat; `msg.conversations` lists
 * the stored chats with the texts threads (sync3 BatchSyncCoroutine, from TextsLink).
 */
class ChatsLink(
    private val context: Context,
    private val host: LinkHost,
    private val settings: SettingsStore,
    private val keep: KeepHistorySettings,
    private val store: AppHelper,
    private val actions: NotificationActionInvoker,
    private val scope: CoroutineScope,
    private val sync: () -> qf_2,
) {
    /** The conversations whose notification is up, by conversation id. */
    val i = ConcurrentHashMap<String, MessageNotification>()
    private val lock = Mutex()
    private val dao get() = store.secondary as MessengerDao
    private val keeping get() = keep.keepHistory.value as Boolean

    init {
        host.subscribe<Paged>(MessageCodec) { peer, message ->
            scope.launch(Dispatchers.IO) { onChats(peer, message) }
        }
    }

    /** Whether [packageName] is a chat app whose chats go to the computer (not muted). */
    fun h(packageName: String): Boolean =
        packageName in MessagingAppRegistry.appsByPackage && packageName !in settings.current.value.mutedApps

    /** [sbn] as a chat, or null when it carries no messages (not the messaging style). */
    fun read(sbn: StatusBarNotification, appName: String): MessageNotification? {
        val n = sbn.notification
        val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(n) ?: return null
        val me = style.user
        val messages = style.messages.mapNotNull { m ->
            val text = m.text?.toString() ?: return@mapNotNull null
            val person = m.person
            // A message without a person, or with the user's key or name, is the phone owner's.
            val fromMe = person == null || (if (me.key != null) person.key == me.key else person.name?.toString() == me.name?.toString())
            ChatMessage(if (fromMe) null else person?.name?.toString(), text, m.timestamp, fromMe)
        }
        if (messages.isEmpty()) return null
        val title = style.conversationTitle?.toString() ?: n.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()
            ?: messages.lastOrNull { !it.fromMe }?.sender ?: appName
        val actions = n.actions ?: emptyArray()
        val reply = actions.indexOfFirst { a -> a.remoteInputs?.any { it.allowFreeFormInput } == true }.takeIf { it >= 0 }
        val markRead = actions.indexOfFirst { it.semanticAction == Notification.Action.SEMANTIC_ACTION_MARK_AS_READ }.takeIf { it >= 0 }
        // One conversation per app and shortcut (else title), so a reposted notification joins it.
        val id = "${sbn.packageName}/${n.shortcutId ?: title}"
        // Each sender's picture, by the name the messages carry; the chat's own is the notification's large icon, else (one to one) the other person's.
        val senders = LinkedHashMap<String, AvatarImage>()
        for (m in style.messages) {
            val name = m.person?.name?.toString() ?: continue
            if (name !in senders) png(m.person?.icon)?.let { senders[name] = AvatarImage(it) }
        }
        val avatar = png(n.getLargeIcon()?.let { IconCompat.createFromIcon(context, it) })
            ?: if (style.isGroupConversation) null else messages.lastOrNull { !it.fromMe }?.sender?.let { senders[it]?.png }
        return MessageNotification(sbn.key, sbn.packageName, appName, id, title, style.isGroupConversation, messages, reply, avatar, senders, markRead)
    }

    /** [icon] as a 96 px PNG in base64 (as `msg.avatars` and the chat store carry pictures), or null when it cannot be drawn. */
    private fun png(icon: IconCompat?): String? = runCatching {
        val bitmap = icon?.loadDrawable(context)?.toBitmap(96, 96) ?: return null
        val out = ByteArrayOutputStream()
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out)
        Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }.getOrNull()

    /** Stores the messages of [chat] not seen before and sends them to every linked computer. */
    fun deliver(chat: MessageNotification) {
        val previous = i.put(chat.conversationKey, chat)
        scope.launch(Dispatchers.IO) {
            lock.withLock {
                val keeping = keeping
                val known = (if (keeping) store.loadMessagePage(chat.conversationKey, null, 50).first else emptyList()) + (previous?.messages ?: emptyList())
                val fresh = MessageMerger.merge(known.sorted(), chat.messages)
                if (fresh.isEmpty()) return@withLock
                if (keeping) syncConversation(store, StoredConversation(chat.conversationKey, chat.app, chat.appName, chat.title, chat.group, chat.avatar), fresh, chat.senderAvatars.mapValues { it.value.png })
                val avatars = chat.senderAvatars.mapValues { it.value.png }
                val summary = ConversationSummary(chat.conversationKey, chat.app, chat.appName, chat.title, chat.group, fresh.last(), fresh.size, chat.replyAction != null, chat.avatar, avatars.isNotEmpty())
                for (peer in host.peers.value) host.sendMessage(peer.fingerprint, MessageCodec, MessageCodec.packPage(summary, fresh, avatars))
            }
        }
    }

    /** Runs [block] (sync3.PendingKeysCoroutine) off the main thread. */
    fun f(block: suspend () -> Unit) {
        scope.launch(Dispatchers.IO) { block() }
    }

    /** The stored chat [id], or null when none is kept. */
    fun m(id: String): ConversationSummary? = store.fetchAllConversations(id).firstOrNull()?.let { sync().q(it, i) }

    /** Sends [chat] with [messages] to every linked computer as `msg.new` (none: its state only, as whether it can still be replied to). */
    fun k(id: String, messages: List<ChatMessage>, chat: ConversationSummary) {
        for (peer in host.peers.value) host.sendMessage(peer.fingerprint, MessageCodec, MessageCodec.packPage(chat, messages, null))
    }

    private suspend fun onChats(link: LinkPeer, message: Paged) {
        val peer = link.fingerprint
        when (message) {
            is History -> syncMessages(message, sync(), link)
            is Reply -> {
                val chat = i[message.id]
                val index = chat?.replyAction
                val up = chat != null && runCatching { (actions.listener as LinkNotificationListener?)?.activeNotifications?.any { it.key == chat.notificationKey } }.getOrNull() == true
                if (index != null && up) actions.replyToAction(index, chat!!.notificationKey, message.text)
                // The reply sent joins the stored chat, and the computers hear of it (StreamSetupCoroutine kind 1).
                if (index != null && up) app.androidlink.webrtc.StreamSetupCoroutine(1, sync(), message, ChatMessage(null, message.text, System.currentTimeMillis(), true))()
                host.sendMessage(peer, MessageCodec, RepliedMessage(message.id, message.nonce, index != null && up, if (index != null && up) null else "gone"))
            }
            is ReadMessage -> i[message.id]?.let { chat -> chat.markReadAction?.let { actions.replyToAction(it, chat.notificationKey, null) } }
            is Forget -> dao.removeConversation(message.id)
            else -> {}
        }
    }
}
