/*
 * Tracks which peers watch which folders, runs a file observer for each watched folder and tells
 * peers in batches which of their folders changed. A single coroutine reads the owner's event
 * queue in order, so the path-to-peer map, the set of changed paths and the launched flag are only
 * touched from that loop. Registering a new path or dropping a peer resyncs the observers through
 * syncWatchers. The first change in a batch launches one job, and a Flush sends the batch and lets
 * the next change start a new job.
 */
package app.androidlink.files

import app.androidlink.files.FilesHost as LinkServiceHelper
import app.storage.FileMessageCodec
import app.storage.FoldersChanged
import app.storage.FileEntry
import app.db.Fingerprint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import messaging.sendMessage
import app.androidlink.app.RemoteScreenWatchdog
import triggers.RescanTrigger
import app.clock.FileChangeObserver

/** Keeps track of which peers watch which folders and reports changed folders to them in batches. */
internal class FileWatchSync(
    private val owner: StorageAccessManager,
    private val fileWatchers: LinkServiceHelper,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Insertion order of this map doubles as recency order for the 64-entry limit below.
        val peersByPath = LinkedHashMap<String, MutableSet<Fingerprint>>()
        val changedKeys = LinkedHashSet<String>()
        var jobLaunched = false
        // Runs until the queue is closed; every branch assumes no other coroutine mutates these
        // collections.
        for (message in owner.messagesQueue) {
            when (message) {
                is PeerFileRequest -> {
                    val path = message.path
                    // re-inserting moves the folder to the end, so the oldest request is evicted first
                    val peers = peersByPath.remove(path)
                    val peerSet = peers ?: LinkedHashSet()
                    peerSet.add(message.peer)
                    peersByPath.put(path, peerSet)

                    // Observers only need resyncing when the path is new; adding a peer to a known
                    // path leaves the set of paths unchanged.
                    if (peers == null) {
                        // For example, a 65th distinct path evicts the least recently requested
                        // path, along with all its peers.
                        while (peersByPath.size > 64) {
                            peersByPath.remove(peersByPath.keys.first())
                        }
                        syncWatchers(fileWatchers, peersByPath, owner)
                    }
                }
                is FolderRequest -> {
                    val path = message.path
                    // Changes to unwatched paths are ignored, and a repeated change to a path
                    // already in the batch is a no-op. Only the first accepted change launches the
                    // job, so each batch gets one job.
                    if (peersByPath.containsKey(path) && changedKeys.add(path) && !jobLaunched) {
                        scope.launch(block = RemoteScreenWatchdog(owner, null, 2))
                        jobLaunched = true
                    }
                }
                Flush -> {
                    val paths = ArrayList<Pair<Fingerprint, String>>()
                    for (path in changedKeys) {
                        // A path can be evicted from the map after being marked changed; such
                        // paths resolve to no peers and are dropped silently.
                        val set = peersByPath[path] ?: emptySet()
                        paths.addAll(set.map { peer -> peer to path })
                    }

                    // Grouping means each peer gets one FoldersChanged message, listing paths in
                    // the order they first changed.
                    val pathsByPeer = LinkedHashMap<Fingerprint, MutableList<String>>()

                    for (pair in paths) {
                        val list = pathsByPeer.getOrPut(pair.first) { ArrayList() }
                        list.add(pair.second)
                    }

                    changedKeys.clear()

                    for ((peerKey, pathList) in pathsByPeer) {
                        sendMessage(owner.hub, peerKey, FileMessageCodec, FoldersChanged(pathList.map { FileEntry(it, "folder") }))
                    }
                    // Reset only after sending, so the next change starts a fresh batch and a
                    // fresh job.
                    jobLaunched = false
                }
                is PeerQuery -> {
                    // The size is compared afterwards so observers are resynced only if removing
                    // the peer left some path with no peers.
                    val originalSize = peersByPath.size

                    for (peers in peersByPath.values) {
                        peers.remove(message.peer)
                    }

                    val iterator = peersByPath.entries.iterator()
                    while (iterator.hasNext()) {
                        if (iterator.next().value.isEmpty()) {
                            iterator.remove()
                        }
                    }

                    if (peersByPath.size != originalSize) {
                        syncWatchers(fileWatchers, peersByPath, owner)
                    }
                }
            }
        }
    }

    companion object {
        /** Stops observers of folders nobody watches any more and starts observers for newly watched folders. */
        fun syncWatchers(fileWatchers: LinkServiceHelper, peersByPath: LinkedHashMap<String, MutableSet<Fingerprint>>, owner: StorageAccessManager) {
            // A snapshot of the keys, so the set differences below stay valid while the map of
            // observers is being changed.
            val paths = peersByPath.keys.toSet()
            // One trigger is shared by every observer started in this call.
            val rescan = RescanTrigger(5, owner)

            // Every read and write of the observer map here happens under its own lock.
            synchronized(fileWatchers.extra) {
                for (key in fileWatchers.extra.keys - paths) {
                    val removed = fileWatchers.extra.remove(key)

                    removed?.stopWatching()
                }

                for (path in paths - fileWatchers.extra.keys) {
                    // Paths that do not resolve or are not directories are skipped; they stay
                    // absent from the observer map, so each later sync tries them again.
                    val watch = fileWatchers.resolveFile(path)?.takeIf { it.isDirectory } ?: continue
                    val childSet = fileWatchers.extra
                    val watcher = FileChangeObserver(watch, rescan, path)
                    watcher.startWatching()
                    childSet[path] = watcher
                }
            }
        }
    }
}
