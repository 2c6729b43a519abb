package app.androidlink.link

import app.db.Fingerprint
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

/**
 * R8-merged suspend steps, one per [kind] on its [target] and [arg]. Kind 24 is the linked Mac's
 * retry job (messages/PeerRemovalContinuation kind 0 starts it when that Mac's link goes): the Mac
 * has [LINKED_GRACE] to link again, which cancels the job (the other kind); else the do-not-disturb
 * linked to it ends. Kind 11 is sessions.SessionRepository's wait for the peer [arg] (a hex
 * fingerprint) to be listed among the linked peers; the repository bounds it by its timeout.
 */
class CoroutineStep(
    private val target: Any,
    private val arg: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            24 -> {
                val manager = target as app.androidlink.messages.LinkManager
                delay(LINKED_GRACE)
                if (manager.state.on && manager.linkedPeer == arg as Fingerprint) manager.changeState(false, null, false, null)
            }
            11 -> (target as sessions.SessionRepository).store.peers.first { peers -> peers.any { it.fingerprint == arg } }
            else -> error("CoroutineStep kind $kind is not in the build")
        }
    }

    companion object {
        val LINKED_GRACE = 1.minutes
    }
}
