/*
 * Checks that clearing all stored message history takes two DeleteAll events. One conversation
 * with two messages is first written into the message store. The first event must set isDeleting,
 * and the second must report one thread and two messages deleted. The store's counts must then
 * read zero. The presenter updates uiState asynchronously, so the test polls it with short delays
 * instead of reading it right after each event.
 */
package app.androidlink.texts

import app.androidlink.app.AndroidLinkApp
import app.androidlink.messages2.ChatMessage
import app.androidlink.settings.Stats
import app.androidlink.settings.syncConversation
import app.androidlink.settings.ui.MessageHistoryEvent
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
class MessageHistoryDeleteTest {
    @Test
    fun deleteAllTappedTwiceEmptiesTheStoreAndShowsTheCounts() = runBlocking {
        val container = (RuntimeEnvironment.getApplication() as AndroidLinkApp).container
        val now = System.currentTimeMillis()
        withContext(Dispatchers.IO) {
            syncConversation(
                container.messageStore,
                StoredConversation("sam", "com.chat", "Chat", "Sam", false, null),
                listOf(ChatMessage("Sam", "Hi", now - 2000), ChatMessage("Sam", "See you", now - 1000)),
                emptyMap(),
            )
        }
        val presenter = container.messageHistoryPresenter
        // The first tap arms the confirmation, the second deletes.
        presenter.onEvent(MessageHistoryEvent.DeleteAll.INSTANCE)
        // Polls up to 50 times at 20 ms, about 1 s, for the armed state; if it never comes, the
        // assertion below fails.
        for (i in 0 until 50) {
            if (presenter.uiState.value.isDeleting) break
            delay(20)
        }
        assertEquals(true, presenter.uiState.value.isDeleting)
        presenter.onEvent(MessageHistoryEvent.DeleteAll.INSTANCE)
        // Deletion gets up to 50 × 100 ms, about 5 s; deletedThreads stays null until the
        // presenter publishes a result.
        for (i in 0 until 50) {
            if (presenter.uiState.value.deletedThreads != null) break
            delay(100)
        }
        // One thread and two messages are exactly what the syncConversation call above stored.
        assertEquals(1, presenter.uiState.value.deletedThreads)
        assertEquals(2, presenter.uiState.value.deletedMessages)
        assertEquals(Stats(0, 0), withContext(Dispatchers.IO) { container.messageStore.fetchCounts() })
    }
}
