package app.sync3

import app.androidlink.messages2.MessageSerializer
import app.androidlink.messages2.TextMessagePage
import app.db.LinkPeer
import app.platform.ShareCallbacks

/**
 * Queries messages since [since], converts each row and sends them to [account] as one [TextMessagePage].
 *
 * @param since The point in time to query from.
 * @param account The account.
 */
internal suspend fun SyncManager.scheduledFetch(since: Long, account: LinkPeer) {
    // When offline, nothing is sent, not even an empty page.
    if (!networkState.isAvailable()) return
    val (items, truncated) = smsReader.queryMessagesSince(since)
    // The query's truncated flag is forwarded unchanged with the page.
    ShareCallbacks.send(
        eventBus,
        account.id,
        MessageSerializer,
        TextMessagePage(items.map { convertMessage(it) }, truncated),
    )
}
