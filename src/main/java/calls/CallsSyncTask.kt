package calls

import android.provider.CallLog
import android.util.Log
import app.androidlink.calllog.CallLogEntry
import app.platform.ShareCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * R8-merged coroutine body sending the call book to the Mac [peerId], picked by [kind]:
 * 0: the contacts (`call.contacts`), in parts of at most [CONTACTS_PER_PART];
 * 1: the recent calls, newest first (`call.recents`).
 * A read that fails (no permission, provider gone) sends nothing.
 */
class CallsSyncTask(
    private val handler: CallBookLink,
    private val peerId: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val callBook = handler.callBook
        when (kind) {
            0 -> {
                val contacts = withContext(Dispatchers.IO) {
                    runCatching { callBook.loadContacts() }
                        .onFailure { Log.i("AndroidCallBook", "Can't read the contacts: " + it.message) }
                        .getOrNull()
                } ?: return
                // An empty address book still goes out as one (empty) part.
                val parts = contacts.chunked(CONTACTS_PER_PART).ifEmpty { listOf(emptyList()) }
                parts.forEachIndexed { i, part ->
                    val message = ContactsMessage(part, i == 0, i == parts.size - 1)
                    if (!ShareCallbacks.send(handler.channel, peerId, CallMessageCodec2, message)) return
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val calls = withContext(Dispatchers.IO) {
                    runCatching { callBook.loadCallLog() as List<CallLogEntry> }
                        .onFailure { Log.i("AndroidCallBook", "Can't read the call log: " + it.message) }
                        .getOrNull()
                } ?: return
                ShareCallbacks.send(handler.channel, peerId, CallMessageCodec2, RecentsMessage(calls.map(::recentCall)))
            }
            else -> throw IllegalArgumentException("no CallsSyncTask kind $kind")
        }
    }

    companion object {
        /** Contacts a `call.contacts` part carries at most (photos make a contact up to some KiB). */
        const val CONTACTS_PER_PART = 100

        /** [entry] as the Mac's recents list shows it; call types the Mac does not know read as incoming. */
        fun recentCall(entry: CallLogEntry): RecentCall = RecentCall(
            entry.id,
            entry.number.value,
            entry.name,
            entry.number.label,
            when (entry.type) {
                CallLog.Calls.OUTGOING_TYPE -> CallKind.Outgoing
                CallLog.Calls.MISSED_TYPE -> CallKind.Missed
                CallLog.Calls.REJECTED_TYPE -> CallKind.Rejected
                CallLog.Calls.BLOCKED_TYPE -> CallKind.Blocked
                CallLog.Calls.VOICEMAIL_TYPE -> CallKind.Voicemail
                else -> CallKind.Incoming
            },
            entry.date,
            entry.duration.toLong(),
        )
    }
}
