package app.androidlink.texts

import android.app.Notification
import android.app.PendingIntent
import android.app.Person
import android.app.RemoteInput
import android.content.Intent
import android.os.Process
import android.service.notification.StatusBarNotification
import app.androidlink.flows.StandInLink
import app.androidlink.notifications.adapters.LinkNotificationListener
import app.androidlink.settings.Stats
import app.androidlink.settings.ui.MessageHistoryEvent
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Chat apps' messaging notifications as conversations on the stand-in computer (ChatsLink). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class ChatsFlowTest {
    private val link = StandInLink()
    /**
     * The listener is built once per test instance; its shadow holds the active notifications that
     * chat adds.
     */
    private val listener = Robolectric.buildService(LinkNotificationListener::class.java).create().get()

    @After
    fun unplug() = link.down()

    /**
     * Builds a notification with one other person, who has a 32x32 red picture, sending at 1 s and
     * an own reply at 2 s; a null sender marks the user's own message. The result is added to the
     * listener's active list and returned for posting or removal.
     */
    private fun chat(pkg: String, vararg actions: Notification.Action): StatusBarNotification {
        val picture = android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.RED) }
        val ada = Person.Builder().setName("Ada").setKey("ada").setIcon(android.graphics.drawable.Icon.createWithBitmap(picture)).build()
        val style = Notification.MessagingStyle(Person.Builder().setName("Me").setKey("me").build())
            .addMessage("Dinner at 8?", 1_000L, ada).addMessage("Yes!", 2_000L, null as Person?)
        val n = Notification.Builder(link.app, "chat").setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setStyle(style).setActions(*actions).build()
        // This constructor is deprecated but lets the test set the package, id 7, the user and a
        // post time equal to the last message's time.
        @Suppress("DEPRECATION")
        val sbn = StatusBarNotification(pkg, pkg, 7, null, 1000, 0, 0, n, Process.myUserHandle(), 2_000L)
        shadowOf(listener).addActiveNotification(sbn)
        return sbn
    }

    private fun connect() {
        listener.onListenerConnected()
        // Idling runs whatever the connection posted to the main thread before the link comes up.
        ShadowLooper.idleMainLooper()
        link.up()
    }

    @Test
    fun aChatAppsConversationIsStoredAndServedToTheComputer() {
        connect()
        listener.onNotificationPosted(chat("com.whatsapp"))
        // The first msg.new carries the conversation, whose id joins the package and the other
        // person's name with a slash.
        val new = link.awaitMessage("msg.new")?.body
        val id = new?.get("conversation")?.jsonObject?.get("id")?.jsonPrimitive?.content
        assertEquals("com.whatsapp/Ada", id)
        // Two messages in one conversation are stored: the other person's and the own reply.
        assertEquals(Stats(2, 1), runBlocking { link.container.messageStore.fetchCounts() })

        // An empty items list asks the phone for its stored conversations.
        assertTrue(link.mac.send("msg.conversations", """{"items":[]}"""))
        val listed = link.awaitMessage("msg.conversations")?.body?.get("items")?.jsonArray?.map { it.jsonObject }
        assertEquals("Ada", listed?.single { it["id"]?.jsonPrimitive?.content == id }?.get("title")?.jsonPrimitive?.content)

        // msg.history for the id returns the stored thread in the order the notification held it.
        assertTrue(link.mac.send("msg.history", """{"id":"$id"}"""))
        val thread = link.awaitMessage("msg.thread")?.body?.get("messages")?.jsonArray?.map { it.jsonObject["text"]?.jsonPrimitive?.content }
        assertEquals(listOf("Dinner at 8?", "Yes!"), thread)
    }

    @Test
    fun aMessageMergedIntoAStoredChatIsKeptAndReachesTheComputer() {
        connect()
        listener.onNotificationPosted(chat("com.whatsapp"))
        assertEquals("com.whatsapp/Ada", link.awaitMessage("msg.new")?.body?.get("conversation")?.jsonObject?.get("id")?.jsonPrimitive?.content)
        // StreamSetupCoroutine kind 1 on the container's chats sync: one new own message, one already stored.
        val reply = app.androidlink.messages2.Reply("com.whatsapp/Ada", "On my way", "n1")
        for (message in listOf(app.androidlink.messages2.ChatMessage(null, "On my way", 3_000L, true), app.androidlink.messages2.ChatMessage(null, "Yes!", 2_000L, true))) {
            // Each message goes through the sync on the IO dispatcher and blocks until done, so
            // the checks below see both.
            runBlocking(kotlinx.coroutines.Dispatchers.IO) { app.androidlink.webrtc.StreamSetupCoroutine(1, link.container.messagesSync, reply, message)() }
        }
        val new = link.awaitMessage("msg.new")?.body?.get("messages")?.jsonArray?.map { it.jsonObject["text"]?.jsonPrimitive?.content }
        assertEquals(listOf("On my way"), new)
        // Three messages now, still in one conversation, since the repeated one was not stored
        // again.
        assertEquals(Stats(3, 1), runBlocking { link.container.messageStore.fetchCounts() })
    }

    @Test
    fun aChatTheComputerForgetsIsGoneFromTheStore() {
        connect()
        listener.onNotificationPosted(chat("com.whatsapp"))
        assertEquals("com.whatsapp/Ada", link.awaitMessage("msg.new")?.body?.get("conversation")?.jsonObject?.get("id")?.jsonPrimitive?.content)
        // The removal runs after msg.forget arrives, so the counts below are polled up to 50 times
        // at 100 ms.
        assertTrue(link.mac.send("msg.forget", """{"id":"com.whatsapp/Ada"}"""))
        // Its messages, avatars and conversation row go (SemanticsDispatcher 28 and its last kind, ConversationQuery 3).
        var counts = Stats(2, 1)
        for (i in 0 until 50) {
            counts = runBlocking { link.container.messageStore.fetchCounts() }
            if (counts == Stats(0, 0)) break
            Thread.sleep(100)
        }
        assertEquals(Stats(0, 0), counts)
    }

    @Test
    fun theComputersReplyFiresTheChatsReplyAction() {
        // FLAG_MUTABLE lets the reply text be filled into the intent when the action fires, which
        // RemoteInput needs.
        val reply = PendingIntent.getBroadcast(link.app, 0, Intent("app.example.REPLY"), PendingIntent.FLAG_MUTABLE)
        val action = Notification.Action.Builder(null, "Reply", reply)
            .addRemoteInput(RemoteInput.Builder("answer").build()).build()
        connect()
        listener.onNotificationPosted(chat("org.telegram.messenger", action))
        // An action with remote input makes the chat answerable, and the computer is told so
        // through canReply.
        assertEquals(true, link.awaitMessage("msg.new")?.body?.get("conversation")?.jsonObject?.get("canReply")?.jsonPrimitive?.content?.toBoolean())

        // The computer asks to send text into the chat named by its id.
        assertTrue(link.mac.send("msg.reply", """{"id":"org.telegram.messenger/Ada","text":"On my way","nonce":"n1"}"""))
        assertEquals("true", link.awaitMessage("msg.replied")?.body?.get("ok")?.jsonPrimitive?.content)
        // Robolectric records sent broadcasts; exactly one reply broadcast must have gone out,
        // holding the text under the remote input key "answer".
        val sent = shadowOf(link.app).broadcastIntents.single { it.action == "app.example.REPLY" }
        assertEquals("On my way", RemoteInput.getResultsFromIntent(sent)?.getCharSequence("answer")?.toString())
        // The reply joins the stored chat, and the computer hears of it.
        assertEquals(listOf("On my way"), link.awaitMessage("msg.new")?.body?.get("messages")?.jsonArray?.map { it.jsonObject["text"]?.jsonPrimitive?.content })
    }

    @Test
    fun theComputersReadFiresTheChatsMarkReadAction() {
        val read = PendingIntent.getBroadcast(link.app, 1, Intent("app.example.READ"), PendingIntent.FLAG_MUTABLE)
        val action = Notification.Action.Builder(null, "Mark as read", read).setSemanticAction(Notification.Action.SEMANTIC_ACTION_MARK_AS_READ).build()
        connect()
        listener.onNotificationPosted(chat("org.telegram.messenger", action))
        // The first msg.new is taken off the queue, so it is not confused with later messages.
        link.awaitMessage("msg.new")

        assertTrue(link.mac.send("msg.read", """{"id":"org.telegram.messenger/Ada"}"""))
        // Firing the mark-read broadcast is the only effect checked, and it may come after the
        // send returns.
        assertTrue(link.waitFor { shadowOf(link.app).broadcastIntents.any { it.action == "app.example.READ" } })
    }

    @Test
    fun aChatWhoseNotificationGoesCanNoLongerBeAnsweredOnTheComputer() {
        val reply = PendingIntent.getBroadcast(link.app, 0, Intent("app.example.REPLY"), PendingIntent.FLAG_MUTABLE)
        val action = Notification.Action.Builder(null, "Reply", reply).addRemoteInput(RemoteInput.Builder("answer").build()).build()
        connect()
        val sbn = chat("org.telegram.messenger", action)
        listener.onNotificationPosted(sbn)
        // Before the removal the chat is answerable.
        assertEquals("true", link.awaitMessage("msg.new")?.body?.get("conversation")?.jsonObject?.get("canReply")?.jsonPrimitive?.content)
        // NotificationTask drops it from the live chats and sends the stored chat again with no messages.
        listener.onNotificationRemoved(sbn)
        // The removal is announced as another msg.new for the same id.
        val update = link.awaitMessage("msg.new")?.body
        assertEquals("org.telegram.messenger/Ada", update?.get("conversation")?.jsonObject?.get("id")?.jsonPrimitive?.content)
        // canReply may be false or absent after the removal, so the check is only that it is not
        // true.
        assertTrue(update?.get("conversation")?.jsonObject?.get("canReply")?.jsonPrimitive?.content != "true")
        assertEquals(0, update?.get("messages")?.jsonArray?.size)
    }

    @Test
    fun anotherAppsMessagingNotificationStoresNothing() {
        connect()
        // A package the listener does not treat as a chat app is posted first.
        listener.onNotificationPosted(chat("com.example.game"))
        listener.onNotificationPosted(chat("com.whatsapp"))
        // Both go through the listener's one worker in order: once the chat is in, the other was passed over.
        assertEquals("com.whatsapp", link.awaitMessage("msg.new")?.body?.get("conversation")?.jsonObject?.get("app")?.jsonPrimitive?.content)
        // Only the second chat was stored: two messages in one conversation.
        assertEquals(Stats(2, 1), runBlocking { link.container.messageStore.fetchCounts() })
    }

    @Test
    fun withHistoryOffAChatReachesTheComputerButIsNotStored() {
        connect()
        // Keeping history is switched off through the presenter after connect and before the chat
        // is posted.
        link.container.messageHistoryPresenter.onEvent(MessageHistoryEvent.KeepChanged(false))
        listener.onNotificationPosted(chat("com.whatsapp"))
        assertEquals("com.whatsapp/Ada", link.awaitMessage("msg.new")?.body?.get("conversation")?.jsonObject?.get("id")?.jsonPrimitive?.content)
        // Nothing is stored, though the msg.new above still went out.
        assertEquals(Stats(0, 0), runBlocking { link.container.messageStore.fetchCounts() })
    }

    @Test
    fun aChatsPicturesReachTheComputer() {
        connect()
        listener.onNotificationPosted(chat("com.whatsapp"))
        val new = link.awaitMessage("msg.new")?.body
        // One to one: the chat's picture is Ada's, and her messages come with it.
        val avatar = new?.get("conversation")?.jsonObject?.get("avatar")?.jsonPrimitive?.content
        // The avatar is a non-empty string, and the same value appears in the message's avatars
        // map under the sender's name.
        assertTrue(avatar.orEmpty().isNotEmpty())
        assertEquals(avatar, new?.get("avatars")?.jsonObject?.get("Ada")?.jsonPrimitive?.content)
        assertTrue(link.mac.send("msg.conversations", """{"items":[]}"""))
        val listed = link.awaitMessage("msg.conversations")?.body?.get("items")?.jsonArray?.map { it.jsonObject }
        assertEquals(avatar, listed?.single { it["id"]?.jsonPrimitive?.content == "com.whatsapp/Ada" }?.get("avatar")?.jsonPrimitive?.content)
        // The stored thread comes with Ada's picture.
        assertTrue(link.mac.send("msg.history", """{"id":"com.whatsapp/Ada"}"""))
        assertEquals(avatar, link.awaitMessage("msg.thread")?.body?.get("avatars")?.jsonObject?.get("Ada")?.jsonPrimitive?.content)
    }

    @Test
    fun theListKeepsTheNewest300ChatsAndTheirPicturesFollowInAvatarMessages() {
        connect()
        // 301 stored chats with 4 kB pictures: 1.2 MB, over the 1 MiB of one message (sync3 BatchSyncCoroutine).
        runBlocking(kotlinx.coroutines.Dispatchers.IO) {
            // Chat i has its last message at 1000 + i ms, so c301 is newest and c1 oldest; each
            // picture is i's digits padded with A to 4,000 characters.
            for (i in 1..301) app.androidlink.settings.syncConversation(
                link.container.messageStore,
                app.messages.StoredConversation("c$i", "com.whatsapp", "WhatsApp", "Chat $i", false, "$i".padEnd(4_000, 'A')),
                listOf(app.androidlink.messages2.ChatMessage("Ada", "Hi", 1_000L + i)), emptyMap(),
            )
        }
        assertTrue(link.mac.send("msg.conversations", """{"items":[]}"""))
        val listed = link.awaitMessage("msg.conversations")?.body?.get("items")?.jsonArray?.map { it.jsonObject }
        // Newest first, capped at 300: the oldest chat is left out, and the list goes without pictures.
        assertEquals(300, listed?.size)
        assertEquals("c301", listed!!.first()["id"]?.jsonPrimitive?.content)
        assertTrue(listed.none { it["id"]?.jsonPrimitive?.content == "c1" })
        // An avatar may be missing or set to JSON null; either counts as no picture.
        assertTrue(listed.all { it["avatar"] == null || it["avatar"] is kotlinx.serialization.json.JsonNull })
        // The pictures follow in separate msg.avatars messages keyed by chat id, two of them here.
        val first = link.awaitMessage("msg.avatars")?.body?.get("avatars")?.jsonObject
        val second = link.awaitMessage("msg.avatars")?.body?.get("avatars")?.jsonObject
        val avatars = first!! + second!!
        // Together the two messages cover the 300 listed chats.
        assertEquals(300, avatars.size)
        // c7's picture arrives whole: "7" padded with A to 4,000 characters.
        assertEquals("7".padEnd(4_000, 'A'), avatars["c7"]?.jsonPrimitive?.content)
    }
}
