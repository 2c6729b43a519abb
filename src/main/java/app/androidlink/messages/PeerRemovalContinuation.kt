/*
 * Performs per-peer bookkeeping on a `LinkManager` as a suspend step. `invoke` builds a fresh step
 * through `j` and runs its `l`. Kind 0 updates `peers`, `linksFlow` and the linked-peer retry job.
 * Any other kind updates `peers` and the settings cache, then sends the peer its state.
 */
package app.androidlink.messages

import app.androidlink.link.CoroutineStep
import app.db.Fingerprint
import app.db.LinkPeer
import gg.e_2
import qf.a_2
import qf.a
import qf.j_2
import qf.z_2
import rf.y_2
import rg.v
import rg.x_2
import vf.c_2
import xf.i_2

/**
 * Suspend step run for a peer: [kind] 0 drops the peer's link entry and restarts the
 * linked-peer job, any other value refreshes and republishes the peer's settings.
 */
internal class PeerRemovalContinuation(
    val manager: LinkManager,
    val peer: LinkPeer,
    completion: c_2?,
    val kind: Int,
) : i_2(2, completion), e_2 {
    /**
     * Both kinds follow the same path: a new instance from `j`, then `l` with `z_2.a`. `invoke`
     * returns `z_2.a` whatever `l` returns.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val scope = receiver as v
        val continuation = completion as c_2
        when (kind) {
            0 -> {
                val step = j(scope, continuation) as PeerRemovalContinuation
                val done = z_2.a
                step.l(done)
                return done
            }
            else -> {
                val step = j(scope, continuation) as PeerRemovalContinuation
                val done = z_2.a
                step.l(done)
                return done
            }
        }
    }

    /**
     * The copy keeps `manager`, `peer` and `kind`, so the step that `invoke` runs behaves like
     * this one; only `completion` differs.
     */
    override fun j(value: Any?, completion: c_2): c_2 {
        when (kind) {
            0 -> {
                return PeerRemovalContinuation(manager, peer, completion, 0)
            }
            else -> {
                return PeerRemovalContinuation(manager, peer, completion, 1)
            }
        }
    }

    override fun l(result: Any?): Any? {
        when (kind) {
            0 -> {
                a_2.e(result)
                val manager = this.manager
                // The fingerprint is rebuilt from `peer.fingerprint`; the removal, the `linksFlow`
                // update and the `linkedPeer` comparison all use that value.
                manager.peers.remove(Fingerprint(peer.fingerprint))
                val linksFlow = manager.linksFlow
                val previousLinks = linksFlow.value as Map<*, *>
                val fingerprint = Fingerprint(peer.fingerprint)
                linksFlow.value = y_2.n0(fingerprint, previousLinks)
                // The retry job is replaced only when this peer set a state that is still on. The
                // old job is cancelled before the field is overwritten with the job that `x_2.y`
                // returns for a `CoroutineStep` on this fingerprint.
                if (manager.linkedPeer == fingerprint && manager.state.on) {
                    manager.retryJob?.cancel(null)
                    manager.retryJob = x_2.y(
                        manager.appScope, null, null, CoroutineStep(manager, fingerprint, null, 24), 3
                    )
                }
                return z_2.a
            }
            else -> {
                a_2.e(result)
                val manager = this.manager
                manager.peers.remove(Fingerprint(peer.fingerprint))
                val fingerprint = Fingerprint(peer.fingerprint)
                // Unlike kind 0, the retry job is only cancelled here, none is started, and the on
                // flag is not checked.
                if (manager.linkedPeer == fingerprint) {
                    manager.retryJob?.cancel(null)
                }
                // `getPeer` reads the cache first, so a cached entry is written back as it is.
                // Otherwise the stored or default settings go into `settingsFlow`.
                val settings = manager.getPeer(fingerprint)
                val settingsFlow = manager.settingsFlow
                val previousSettings = settingsFlow.value as Map<*, *>
                settingsFlow.value = y_2.q0(previousSettings, j_2(fingerprint, settings))
                // This is sent after the cache update, so the `getPeer` call inside `publishPeer`
                // sees the same settings and applies its sync filter to them.
                manager.publishPeer(fingerprint)
                return z_2.a
            }
        }
    }
}
