/*
 * Stores a one-to-one chat with one message 91 days old and one a day old, and a group whose only
 * message is 100 days old. It then builds a second AppContainer over the same app, as a process
 * restart would. It waits for that container's pruning to drop everything older than 90 days.
 */
package app.androidlink.texts

import app.androidlink.app.AndroidLinkApp
import app.androidlink.app.AppContainer
import app.androidlink.messages2.ChatMessage
import app.androidlink.settings.Stats
import app.androidlink.settings.syncConversation
import app.messages.StoredConversation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatHistoryTest {
    @Test
    fun storedChatsOlderThan90DaysAreGoneAfterTheNextStart() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as AndroidLinkApp
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis()
        withContext(Dispatchers.IO) {
            val store = app.container.messageStore
            syncConversation(
                store,
                StoredConversation("sam", "com.chat", "Chat", "Sam", false, null),
                listOf(ChatMessage("Sam", "Old news", now - 91 * day), ChatMessage("Sam", "See you", now - day)),
                emptyMap(),
            )
            syncConversation(
                store,
                StoredConversation("club", "com.chat", "Chat", "Club", true, null),
                listOf(ChatMessage("Ann", "Last season", now - 100 * day)),
                emptyMap(),
            )
            // Stats counts messages first and conversations second, so this is three messages in
            // two chats.
            assertEquals(Stats(3, 2), store.fetchCounts())
        }

        // The process starts again: its container finds the store and prunes it.
        val restarted = AppContainer(app)
        // Pruning runs after the container is built, so the counts are polled every 100 ms, up to
        // 50 times.
        var counts = Stats(3, 2)
        for (i in 0 until 50) {
            counts = withContext(Dispatchers.IO) { restarted.messageStore.fetchCounts() }
            if (counts == Stats(1, 1)) break
            delay(100)
        }
        // One message in one chat remains: the 91-day message leaves the first chat, and the
        // group, left with no message, is removed whole.
        assertEquals(Stats(1, 1), counts)
    }
}
