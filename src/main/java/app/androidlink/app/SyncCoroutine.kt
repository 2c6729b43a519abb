/*
 * Runs suspend work on an AppContainer chosen by kind. Kind 0 returns the message and conversation
 * counts as a Pair, in that order. Kind 1 syncs all devices, then queues a PeerSyncTask for each
 * LinkHost peer. Other kinds run ContainerTask kind 4 on Dispatchers.IO.
 */
package app.androidlink.app

import app.androidlink.data.DispatchCoroutine
import app.androidlink.link.LinkHost
import app.androidlink.sync.PeerSyncTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspend work on [owner]; [kind] picks which.
 */
class SyncCoroutine(
    val owner: AppContainer,
    val kind: Int,
) {
    suspend operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val counts = owner.appHelper.fetchCounts()
                Pair(counts.messages, counts.conversations)
            }
            1 -> {
                (owner.appHelper.primary as DispatchCoroutine).SyncAllDevices()
                // Hand every known peer to the peer sync.
                val peerSync = owner.peerSync
                for (peer in (peerSync.b as LinkHost).peers.value) {
                    peerSync.f(PeerSyncTask(peerSync, peer, null))
                }
                // The when is the return value, so this branch yields Unit explicitly.
                Unit
            }
            else -> withContext(Dispatchers.IO, ContainerTask(owner, null, 4))
        }
    }
}
