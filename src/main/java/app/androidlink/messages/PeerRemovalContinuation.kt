// SuspendLambda is internal to the Kotlin runtime.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.androidlink.messages

import app.androidlink.link.CoroutineStep
import app.db.Fingerprint
import app.db.LinkPeer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Suspend step run for a peer: [kind] 0 drops the peer's link entry and restarts the
 * linked-peer job, any other value refreshes and republishes the peer's settings.
 */
internal class PeerRemovalContinuation(
    val manager: LinkManager,
    val peer: LinkPeer,
    completion: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val scope = receiver as CoroutineScope
        val continuation = completion as Continuation<Any?>
        when (kind) {
            0 -> {
                // Runs a fresh copy made by create with the new completion straight through invokeSuspend; both
                // kinds do the same here.
                val step = create(scope, continuation) as PeerRemovalContinuation
                val done = Unit
                step.invokeSuspend(Result.success(done))
                return done
            }
            else -> {
                val step = create(scope, continuation) as PeerRemovalContinuation
                val done = Unit
                step.invokeSuspend(Result.success(done))
                return done
            }
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (kind) {
            0 -> {
                // Copies keep kind 0 or map every other kind to 1, which takes the same branch.
                return PeerRemovalContinuation(manager, peer, completion as Continuation<Any?>, 0)
            }
            else -> {
                return PeerRemovalContinuation(manager, peer, completion as Continuation<Any?>, 1)
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                result.getOrThrow()
                val manager = this.manager
                manager.peers.remove(Fingerprint(peer.fingerprint))
                val linksFlow = manager.linksFlow
                val previousLinks = linksFlow.value as Map<*, *>
                val fingerprint = Fingerprint(peer.fingerprint)
                // A new map without the fingerprint replaces the flow value; the previous map is
                // not changed.
                linksFlow.value = (previousLinks as Map<Any?, Any?>) - fingerprint
                // The linked-peer job is restarted only when the removed peer was the linked one
                // and the state is on; the old job is cancelled first.
                if (manager.linkedPeer == fingerprint && manager.state.on) {
                    manager.retryJob?.cancel(null)
                    manager.retryJob = manager.appScope.launch(
                        block = CoroutineStep(manager, fingerprint, null, 24) as suspend CoroutineScope.() -> Unit
                    )
                }
                return Unit
            }
            else -> {
                result.getOrThrow()
                val manager = this.manager
                manager.peers.remove(Fingerprint(peer.fingerprint))
                val fingerprint = Fingerprint(peer.fingerprint)
                if (manager.linkedPeer == fingerprint) {
                    manager.retryJob?.cancel(null)
                }
                // getPeer prefers the settings flow map, then stored settings, then defaults; the
                // result is written back before publishing.
                val settings = manager.getPeer(fingerprint)
                val settingsFlow = manager.settingsFlow
                val previousSettings = settingsFlow.value as Map<*, *>
                settingsFlow.value = (previousSettings as Map<Any?, Any?>) + Pair(fingerprint, settings)
                manager.publishPeer(fingerprint)
                return Unit
            }
        }
    }
}
