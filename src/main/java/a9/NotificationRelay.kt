/*
 * Relays the phone's notifications to linked peers as NotificationCodec messages. Construction
 * registers a peer listener and a message subscription on the link. On connect a peer gets a fresh
 * snapshot through syncPeer, and refreshAll resends to every current peer. syncPeer filters live
 * notifications through shouldNotify, pushes icons that peer has not yet had through cacheItems,
 * then sends the items as size-bounded snapshot chunks. pendingKeys records keys that reached a
 * peer, and dismissKey broadcasts a removal only for keys in that set.
 */
package a9

import app.androidlink.coroutines.MessageCallback
import app.androidlink.notifications.adapters.LinkNotificationListener
import app.messaging.filter.AppIconKey
import app.messaging.filter.DeviceNotification
import app.messaging.filter.NotificationCodec
import app.messaging.filter.NotificationItem
import app.messaging.filter.Posted as NotificationItemMessage
import app.messaging.filter.Snapshot as NotificationSnapshot
import app.messaging.filter.Removed as RemovedMessage
import prefs.SettingsStore
import app.notifications.NotificationActionInvoker
import java.io.Serializable
import app.androidlink.link.LinkHost as LinkServiceHelper
import app.platform.addPeerListener
import app.platform.ShareCallbacks
import app.db.Fingerprint
import app.db.LinkPeer
import o0.ValueHolder
import app.androidlink.support2.AppHelper

public class NotificationRelay {

    public val localAppPackage: String
    public val link: Any
    public val listenerHolder: Any
    public val store: Any
    public val appContext: Any
    public val stateDir: Any
    /**
     * Keys of notifications included in a snapshot whose send succeeded; dismissKey consults it
     * and refreshAll empties it.
     */
    public val pendingKeys: Serializable
    /**
     * Per peer fingerprint, the icon keys already sent or found to have no bytes; PeerEventHandler
     * kind 0 drops a peer's entry on both connect and disconnect.
     */
    public val peerKeys: Any

    public constructor(
        link: LinkServiceHelper,
        listenerHolder: NotificationActionInvoker,
        store: NotificationActionInvoker,
        appContext: SettingsStore,
        localAppPackage: String,
        stateDir: AppHelper) {
        this.link = link
        this.listenerHolder = listenerHolder
        this.store = store
        this.appContext = appContext
        this.localAppPackage = localAppPackage
        this.stateDir = stateDir
        this.pendingKeys = LinkedHashSet<String>()
        this.peerKeys = LinkedHashMap<Fingerprint, MutableSet<AppIconKey>>()
        // PeerEventHandler kind 0 handles peer connects and disconnects for this relay, and the
        // MessageCallback receives NotificationCodec messages from the link; the list built here
        // is discarded.
        listOf(
            link.addPeerListener(PeerEventHandler(0, this)),
            ShareCallbacks.subscribe(link, NotificationCodec, MessageCallback(1, this)))
    }

    public constructor(
        localAppPackage: String,
        link: String,
        listenerHolder: ArrayList<*>,
        store: String,
        appContext: String,
        stateDir: String,
        pendingKeys: String,
        peerKeys: ValueHolder) {
        this.localAppPackage = localAppPackage
        this.link = link
        this.listenerHolder = listenerHolder
        this.store = store
        this.appContext = appContext
        this.stateDir = stateDir
        this.pendingKeys = pendingKeys
        this.peerKeys = peerKeys
    }

    /**
     * Rejects every notification while disabled, as well as ongoing ones, group summaries, this
     * app's own package and muted apps, and those that stay off the Mac (calls, the default SMS
     * app's: [DeviceNotification.skipReason]).
     */
    public fun shouldNotify(notification: DeviceNotification): Boolean {
        // Settings are read afresh on every call, so changes to notificationsOnMac or mutedApps
        // apply from the next check on.
        val settings = (this.appContext as SettingsStore).holder
        if (!settings.value.notificationsOnMac) {
            return false
        }
        if (notification.skipReason != null) {
            return false
        }
        val app = notification.item.app
        if (notification.ongoing) {
            return false
        }
        if (notification.groupSummary) {
            return false
        }
        if (app == this.localAppPackage) {
            return false
        }
        return app !in settings.value.mutedApps
    }

    public fun refreshAll() {
        (this.pendingKeys as LinkedHashSet<*>).clear()
        val peers = ((this.link as LinkServiceHelper).peers as PeersFlow).value as Iterable<LinkPeer>
        for (peer in peers) {
            this.syncPeer(peer)
        }
    }

    public fun dismissKey(key: String) {
        // A key that was never sent or was already dismissed is a no-op, because remove returns
        // false and nothing goes out.
        if (!(this.pendingKeys as LinkedHashSet<String>).remove(key)) {
            return
        }
        val removed = RemovedMessage(key)
        val link = this.link as LinkServiceHelper
        val peers = (link.peers as PeersFlow).value as Iterable<LinkPeer>
        // map is eager, so the removal goes to every current peer whatever the earlier sends
        // return; the combined any result is discarded.
        peers.map { peer -> ShareCallbacks.sendToPeer(link, peer.fingerprint, NotificationCodec, removed) }.any { it }
    }

    public fun cacheItems(peerFingerprint: String, items: List<NotificationItem>) {
        // getOrPut creates an empty set the first time a peer is seen, for example after
        // PeerEventHandler removed its entry on connect.
        val cache = (this.peerKeys as LinkedHashMap<Fingerprint, MutableSet<AppIconKey>>)
            .getOrPut(Fingerprint(peerFingerprint)) { LinkedHashSet<AppIconKey>() }
        // Items without an iconId contribute no key, and distinct folds repeats: icons (5, a), (5,
        // a), (7, b) give two keys, and if (7, b) is already cached only (5, a) is sent.
        val uniqueKeys = items.mapNotNull { item ->
            item.iconId?.let { AppIconKey(it.toLong(), item.app) }
        }.distinct()
        val toSend = uniqueKeys.filterNot { cache.contains(it) }

        val packFile = this.stateDir as AppHelper
        for (key in toSend) {
            val bytes = packFile.iconBytes(key)
            val image = bytes?.let { NotificationCodec.iconMessage(key, it, null) }
            // A key counts as done if the pack has no bytes for it or the send succeeded; only a
            // failed send keeps it out of the cache, so the next sync retries it.
            val read = image == null || ShareCallbacks.sendToPeer(this.link as LinkServiceHelper, peerFingerprint, NotificationCodec, image)
            if (read) {
                cache.add(key)
            }
        }
    }

    public fun syncPeer(peer: LinkPeer) {
        val holder = this.listenerHolder as NotificationActionInvoker
        val empty = emptyList<DeviceNotification>()
        val listener = holder.listener as LinkNotificationListener?
        val live = if (listener != null) {
            // Any exception while reading or converting active notifications yields an empty list
            // instead of propagating; with no listener bound the result is empty as well.
            runCatching {
                listener.activeNotifications
                    ?.filter { listener.appGraph().notificationFilter.skipReason(it) == null }
                    ?.map { listener.toDeviceNotification(it) }
            }.getOrNull() ?: empty
        } else {
            null
        }
        val list = live ?: empty
        val notifications = list.filter { shouldNotify(it) }.map { it.item }

        // Icons go out before the snapshots that refer to them.
        this.cacheItems(peer.fingerprint, notifications)

        // Byte budget per snapshot message, minus the overhead of an empty snapshot.
        val budget = 1048576 - 1 - NotificationCodec.encode(NotificationSnapshot(emptyList(), true)).toBytes().size
        val groups: MutableList<MutableList<NotificationItem>> = mutableListOf(mutableListOf())
        // An item whose own encoded message exceeds the budget is left out of every snapshot, so
        // its key never enters pendingKeys.
        val fittable = notifications.filter { NotificationCodec.encode(NotificationItemMessage(it)).toBytes().size <= budget }
        var groupBytes = 0
        for (item in fittable) {
            val size = NotificationCodec.encode(NotificationItemMessage(item)).toBytes().size
            // Greedy packing: a new group starts when the next item would overflow the current
            // group, unless that group is still empty. With a budget of 100 and sizes 60, 50 and
            // 30 the groups are [60] and [50, 30].
            if (groupBytes + size > budget && groups.last().isNotEmpty()) {
                groups.add(mutableListOf())
                groupBytes = 0
            }
            groups.last().add(item)
            groupBytes += size
        }
        // Every group except the last gets true as the snapshot's second argument and the last
        // gets null; with no notifications the single empty group still yields one snapshot.
        val snapshots = groups.mapIndexed { i, list ->
            NotificationSnapshot(list, if (i < groups.size - 1) true else null) to list.map { it.key }
        }
        for ((snapshot, sentKeys) in snapshots) {
            // Sending stops at the first failure, so later chunks are not sent and their keys are
            // not added to pendingKeys.
            if (!ShareCallbacks.sendToPeer(this.link as LinkServiceHelper, peer.fingerprint, NotificationCodec, snapshot)) {
                break
            }
            (this.pendingKeys as LinkedHashSet<String>).addAll(sentKeys)
        }
    }

}
