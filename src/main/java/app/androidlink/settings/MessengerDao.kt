/*
 * Groups Room write operations for conversations, messages and sender avatars, with each step
 * handed to performSuspending as a block that receives an SQLiteConnection. The boolean arguments
 * ask for a writable connection inside a transaction, and each call is a separate transaction
 * unless an outer one is already open. The companion exposes two of the suspend functions in a
 * continuation-passing form.
 */
package app.androidlink.settings

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.androidlink.calllog.SemanticsDispatcher as IdTask
import tasks.ConnectionTask
import timing.CutoffTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class MessengerDao(val __db: RoomDatabase) {
    /**
     * Kinds 0, 1 and 2 select the conversations, messages and sender_avatars insert statements in
     * MessengerInsertAdapter.
     */
    val __insertAdapterOfConversationEntity = MessengerInsertAdapter(0)
    val __insertAdapterOfMessageEntity = MessengerInsertAdapter(1)
    val __insertAdapterOfSenderAvatarEntity = MessengerInsertAdapter(2)
    val messageInsert get() = __insertAdapterOfMessageEntity
    val avatarInsert get() = __insertAdapterOfSenderAvatarEntity
    val database: RoomDatabase get() = __db

    suspend fun syncAll() {
        performSuspending(__db, false, true, ConnectionTask(8))
        performSuspending(__db, false, true, ConnectionTask(6))
        performSuspending(__db, false, true, ConnectionTask(11))
    }

    suspend fun deleteOldMessages(threshold: Long) {
        performSuspending(__db, false, true, CutoffTask(threshold, 2))
        performSuspending(__db, false, true, ConnectionTask(5))
        performSuspending(__db, false, true, ConnectionTask(7))
    }

    suspend fun removeConversation(id: String) {
        // The middle step deletes this conversation's sender_avatars rows through
        // ConversationQuery kind 3; the three steps run in the order written.
        performSuspending(__db, false, true, IdTask(id, 28))
        performSuspending(__db, false, true, ConversationQuery(id, 3))
        performSuspending(__db, false, true, IdTask(id, 29))
    }

    companion object {
        // Static forms for the Java continuations (LoadStatsContinuation, TimedContinuation).
        @JvmStatic
        fun syncAll(dao: MessengerDao, continuation: Continuation<Any?>): Any? =
            suspend { dao.syncAll() }.startCoroutineUninterceptedOrReturn(continuation)

        /**
         * Returns COROUTINE_SUSPENDED if the body suspends, otherwise its result, and resumes
         * continuation once a suspended body finishes.
         */
        @JvmStatic
        fun deleteOldMessages(dao: MessengerDao, threshold: Long, continuation: Continuation<Any?>): Any? =
            suspend { dao.deleteOldMessages(threshold) }.startCoroutineUninterceptedOrReturn(continuation)
    }
}
