package app.sync3

import app.androidlink.messages2.AvatarList
import app.androidlink.messages2.Conversations
import app.androidlink.messages2.MessageCodec
import app.db.LinkPeer
import app.messaging.model.KindComparator
import app.platform.ShareCallbacks
import com.google.android.gms.internal.measurement.qf_2
import kotlin.math.max

/**
 * Sends the conversation snapshot to [account]. When the snapshot is too large,
 * photos are stripped from it and sent separately in chunks.
 *
 * @param context The sync context.
 * @param account The account.
 */
internal suspend fun batchSync(context: qf_2, account: LinkPeer) {
    val manager = context.h
    val (queued, hasMore) = manager.conversations()
    // With history off and nothing queued, nothing is sent.
    if (!context.e.keepHistory.value && queued.isEmpty()) return
    val currentKey = context.i()
    val conversations = if (!context.e.keepHistory.value) {
        emptyList()
    } else {
        context.c.fetchAllConversations()
            .filter { it.app !in context.f.current.value.mutedApps }
            .map { phone -> context.q(phone, currentKey) }
    }
    // Sorting comes before the cap, so the 300 entries kept follow KindComparator order.
    val sorted = (conversations + queued)
        .sortedWith(KindComparator(17))
        .take(300)

    val snapshot = Conversations(sorted, hasMore)
    val outgoing = if (MessageCodec.fitsLimit(snapshot)) {
        listOf(snapshot)
    } else {
        // Without photos, drop entries from the end until the snapshot fits.
        var pending = sorted.map { it.copy(avatar = null) }
        var candidate: Conversations
        while (true) {
            candidate = Conversations(pending, hasMore)
            if (MessageCodec.fitsLimit(candidate) || pending.isEmpty()) {
                break
            }
            // Each pass drops a quarter, at least one entry: 100 entries become 75, then 57. The
            // loop also stops once the list is empty, even if it still doesn't fit.
            pending = pending.dropLast(max(1, pending.size / 4))
        }

        // A first chunk exists up front so chunks.last() never fails; chunks left empty are
        // filtered out below.
        val chunks = mutableListOf<MutableMap<String, String>>(LinkedHashMap())
        var used = 0
        for (item in sorted) {
            val photo = item.avatar ?: continue
            // Each entry counts photo length, id length and 8 more. A photo too large for a chunk
            // on its own is skipped.
            val size = photo.length + item.id.length + 8
            if (size > 1047551) continue
            if (used + size > 1047551) {
                chunks.add(LinkedHashMap())
                used = 0
            }
            chunks.last()[item.id] = photo
            used += size
        }
        listOf(candidate) + chunks.filter { it.isNotEmpty() }.map { AvatarList(it) }
    }

    // Sending stops at the first failure, so photo chunks never follow a snapshot that failed to
    // send.
    for (value in outgoing) {
        if (ShareCallbacks.send(context.b, account.id, MessageCodec, value)) continue
        break
    }
}
