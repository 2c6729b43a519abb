package app.sync3

import app.androidlink.messages2.History
import app.androidlink.messages2.MessageCodec
import app.db.LinkPeer
import app.platform.ShareCallbacks
import com.google.android.gms.internal.measurement.qf_2

/**
 * Fetches one page of messages for a thread and sends it to [account].
 * Threads whose id starts with "sms/" are handed to the sync manager instead.
 *
 * @param history Pagination cursor.
 * @param context The sync context.
 * @param account The account.
 */
internal suspend fun syncMessages(
    history: History,
    context: qf_2,
    account: LinkPeer,
) {
    // These threads skip paging entirely; the function returns once the request is handed off.
    if (history.id.startsWith("sms/")) {
        context.h.sendThread(account, history)
        return
    }
    // The limit is clamped to 1..200, so a requested 0 loads 1 message and 500 loads 200.
    val (items, hasMore) = context.c.loadMessagePage(
        threadId = history.id,
        beforeSortKey = history.before,
        limit = history.limit.coerceIn(1, 200),
    )

    val thread = MessageCodec.buildThread(
        id = history.id,
        messages = items,
        more = hasMore,
        cursor = history.before,
        avatars = context.c.fetchKeyValueMap(history.id),
    )
    ShareCallbacks.send(context.b, account.id, MessageCodec, thread)
}
