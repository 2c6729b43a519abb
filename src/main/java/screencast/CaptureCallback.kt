/*
 * Bridges a ScreenCapture's sound sync and the link through a single two-argument function. One
 * path reads the peer Fingerprint and a ChangeInfo, turns the change into a SoundSetState and
 * sends it with ShareCallbacks. The other path takes a LinkPeer and a SoundMessage and launches a
 * TextTask in the owner's share scope. ScreenCapture's sound-sync constructor creates both
 * instances: kind 0 is the output of the KeyedStateUpdater kept in encoder, and kind 1 is the
 * SoundMessageCodec subscriber.
 */
package screencast

import app.androidlink.link.LinkHost as LinkServiceHelper
import app.androidlink.ringer.TextTask
import app.db.Fingerprint
import app.db.LinkPeer
import app.platform.ShareCallbacks
import app.volume.Alert
import app.volume.AlertMuted
import app.volume.ChangeInfo
import app.volume.Level2
import app.volume.Muted
import app.volume.OutputId
import app.volume.SoundMessage
import app.volume.SoundMessageCodec
import app.volume.SoundSetState
import app.volume.Step
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kind 0 sends a sound change to a peer, any other kind handles a message received from a peer.
class CaptureCallback(val owner: ScreenCapture, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // p1 must be a Pair whose first element is the peer Fingerprint, and the second
                // element is ignored.
                val (peer, _) = p1 as Pair<Fingerprint, *>
                // These casts only succeed for an owner built with the sound-sync constructor,
                // where context is a LinkHost and handler is a TrustSettings.
                val ctx = owner.context as LinkServiceHelper
                val codec = SoundMessageCodec
                val checker = owner.handler as TrustSettings
                val change = p2 as ChangeInfo
                // quiet is true whenever the trust policy doesn't trust the peer, and every update
                // built below carries it.
                val quiet = !checker.policy.isTrusted(peer)
                // Each ChangeInfo subtype fills exactly one SoundSetState field, so a Step with
                // steps -2 becomes SoundSetState(step = -2, quiet = quiet); any other subtype
                // throws out of invoke.
                val update = when (change) {
                    is Level2 -> SoundSetState(level = change.level, quiet = quiet)
                    is Step -> SoundSetState(step = change.steps, quiet = quiet)
                    is Muted -> SoundSetState(muted = change.muted, quiet = quiet)
                    is Alert -> SoundSetState(alert = change.level, quiet = quiet)
                    is AlertMuted -> SoundSetState(
                        alertMuted = change.muted,
                        quiet = quiet
                    )

                    is OutputId -> SoundSetState(output = change.id, quiet = quiet)
                    else -> throw NoWhenBranchMatchedException()
                }
                ShareCallbacks.send(ctx, peer, codec, update)
            }

            else -> {
                // On this path p1 must be a LinkPeer and p2 a SoundMessage, otherwise the casts
                // throw ClassCastException.
                val pairValue = p1 as LinkPeer
                val change = p2 as SoundMessage
                (owner.share as CoroutineScope).launch(
                    block = TextTask(
                        owner,
                        pairValue,
                        change,
                        null,
                        4
                    ) as suspend CoroutineScope.() -> Unit
                )
            }
        }
        return
    }
}
