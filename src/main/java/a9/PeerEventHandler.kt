/*
 * Routes the link's peer connect and disconnect callbacks to many owners: kind decides how target
 * is cast and which of its state changes. Kinds 5, 7, 8 and 9 pass the peer to a job or callback
 * whose last argument is 1 on connect and 0 on disconnect, while the other kinds act on the owner
 * directly. Kind 4 keeps a small state machine across both callbacks: a disconnect moves a session
 * showing that peer to reconnecting, and a later connect from the same peer resumes it.
 */
package a9

import app.androidlink.actions.KeyPredicate
import app.androidlink.coroutines.SessionHolder
import pointer.PointerHost
import pointerprotocol.PointerMessageSerializer as InputMessages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import le.PeerRegistry
import access.AccessRequest as PeerRequest
import app.platform.ShareCallbacks
import app.db.Fingerprint
import app.db.LinkPeer
import throttle.InputLinkController
import throttle.ShowingState
import throttle.StoppedState
import screencast.CapturePeerJob
import screencast.ScreenCapture
import app.transport.PeerEventListener
import app.androidlink.mac.Displays
import app.androidlink.mac.RemoteMessageCodec
import ra.PeerTracker
import state2.SessionPeerCallback
import app.call.SessionPeerJob
import app.androidlink.messages.LinkManager
import app.androidlink.messages.LinkPeerJob
import app.androidlink.app.CurrentTimeRef2
import app.androidlink.app.MainThreadRunner
import app.settings.SettingStore

// Shared peer listener; kind selects which owner (target) handles the event.
public class PeerEventHandler(public val kind: Int, public val target: Any) : PeerEventListener {

    override fun onPeerConnected(peer: LinkPeer) {
        when (kind) {
            // Dropping the icon cache first makes syncPeer resend every icon to the new peer
            // before the full snapshot.
            0 -> { run { val relay = target as NotificationRelay

                    (relay.peerKeys as LinkedHashMap<Fingerprint, *>).remove(Fingerprint(peer.fingerprint))

                    relay.syncPeer(peer) } }
            1 -> { run { val router = target as PointerHost
                    // The newly connected peer receives the current pointer session state straight
                    // away.
                    ShareCallbacks.sendToPeer(router.channel, peer.fingerprint, InputMessages, router.sessionState()) } }
            2 -> { (target as PeerRegistry).markConnected(peer.fingerprint, true) }
            3 -> { (target as PeerRegistry).markDisconnected(peer.fingerprint, true) }
            4 -> { run { val relay = target as InputLinkController
                    val showing = relay.currentShowing()
                    // Resumes only when the session is waiting to reconnect to this exact peer;
                    // the disconnect branch of kind 4 below sets the reconnecting flag. Connects
                    // from any other peer are ignored.
                    if (showing != null && showing.reconnecting && showing.mac == peer.fingerprint) {

                        relay.lastActivityMs = CurrentTimeRef2.timeRef()

                        relay.scope.sendMessage(
                            peer.fingerprint,
                            RemoteMessageCodec,
                            Displays)

                    } } }
            5 -> { run { val capture = target as ScreenCapture
                    (capture.share as CoroutineScope).launch(block = CapturePeerJob(capture, peer, null, 1)) } }
            6 -> { run { val tracker = target as PeerTracker

                    tracker.entries.remove(Fingerprint(peer.fingerprint))

                    tracker.stopTracking(peer.fingerprint) } }
            7 -> { run { val holder = target as SessionHolder
                    (holder.mainRunner as MainThreadRunner).invoke(SessionPeerCallback(holder, peer, 1)) } }
            8 -> { run { val holder = target as SessionHolder
                    (holder.scope as CoroutineScope).launch(block = SessionPeerJob(holder, peer, null, 1)) } }
            9 -> { run { val manager = target as LinkManager
                    manager.appScope.launch(block = LinkPeerJob(manager, peer, null, 1)) } }
            else -> { run { val settings = target as SettingStore

                    // The peer's stored value is removed first, and then that peer's settings are
                    // saved.
                    settings.values.remove(Fingerprint(peer.fingerprint))

                    settings.save(peer.fingerprint) } }
        }
    }

    override fun onPeerDisconnected(peer: LinkPeer) {
        when (kind) {
            0 -> { run { val relay = target as NotificationRelay

                    (relay.peerKeys as LinkedHashMap<Fingerprint, *>).remove(Fingerprint(peer.fingerprint))
                } }
            // Resets only when the lost peer holds the pointer. A disconnect from any
            // other peer leaves the session alone.
            1 -> { run { val fingerprint = peer.fingerprint

                    val router = target as PointerHost

                    val current = router.currentNodeId()
                    if (current != null && fingerprint == current) {
                        router.resetIncomingViewport()
                    } } }
            2 -> { run { val fingerprint = peer.fingerprint

                    val registry = target as PeerRegistry

                    // Matching requests are copied into a filtered list before removal, so
                    // removeRequest never runs while the live map is being iterated.
                    for (request in (registry.requests as LinkedHashMap<*, *>).values.filter { (it as PeerRequest).mac == fingerprint }) {
                        registry.removeRequest(request as PeerRequest)
                    }

                    (registry.states as LinkedHashMap<Any?, Any?>).keys.removeAll(KeyPredicate(18, peer))
                    (registry.values as LinkedHashMap<Fingerprint, *>).remove(Fingerprint(fingerprint)) } }
            3 -> { run { val registry = target as PeerRegistry

                    (registry.requests as LinkedHashMap<Fingerprint, *>).remove(Fingerprint(peer.fingerprint))

                    (registry.states as MutableStateFlow<Map<Fingerprint, Any?>>).update { it - Fingerprint(peer.fingerprint) } } }
            4 -> { run { val fingerprint = peer.fingerprint
                    val name = peer.name
                    val relay = target as InputLinkController

                    val link = relay.channel
                    val log = relay.log
                    val stateFlow = relay.stateFlow
                    
                    val showing = relay.currentShowing()
                    // If this peer is the one being shown, the first disconnect closes the
                    // channel, records the release time and switches to reconnecting with sound
                    // off; a repeat disconnect while already reconnecting changes nothing.
                    if (showing != null && showing.mac == fingerprint) {
                        if (!showing.reconnecting) {
                            log("Remote screen: the Link to $name closed: reconnecting")

                            link.close()
                            relay.lastReleaseMs = CurrentTimeRef2.timeRef()

                            stateFlow.value = showing.copy(sound = false, reconnecting = true)
                        }
                    } else {
                        // Otherwise, a session bound to this peer that has not already stopped is
                        // torn down and ends as StoppedState(mac, "failed", null); a session
                        // showing some other mac is left alone.
                        val current = relay.macOf(stateFlow.value)
                        if (current != null && current == fingerprint && stateFlow.value !is StoppedState) {
                            log("Remote screen: the Link to $name closed")
                            relay.session.disconnect()
                            link.close()
                            stateFlow.value = StoppedState(fingerprint, "failed", null)

                        }
                    }

                    // This runs on every disconnect, whichever branch ran above: the peer leaves
                    // the remembered set and the locked list.
                    relay.rememberedFlow.value = relay.rememberedFlow.value - Fingerprint(fingerprint)
                    relay.lockedFlow.value = relay.lockedFlow.value.filter { it.mac != Fingerprint(fingerprint) } } }
            5 -> { run { val capture = target as ScreenCapture
                    (capture.share as CoroutineScope).launch(block = CapturePeerJob(capture, peer, null, 0)) } }
            // Unlike the connect branch, this removes the peer from the tracker's flow instead of
            // calling stopTracking.
            6 -> { run { val tracker = target as PeerTracker

                    tracker.entries.remove(Fingerprint(peer.fingerprint))

                    tracker.flow.update { it - Fingerprint(peer.fingerprint) } } }
            7 -> { run { val holder = target as SessionHolder
                    (holder.mainRunner as MainThreadRunner).invoke(SessionPeerCallback(holder, peer, 0)) } }
            8 -> { run { val holder = target as SessionHolder
                    (holder.scope as CoroutineScope).launch(block = SessionPeerJob(holder, peer, null, 0)) } }
            9 -> { run { val manager = target as LinkManager
                    manager.appScope.launch(block = LinkPeerJob(manager, peer, null, 0)) } }
            else -> { run { val settings = target as SettingStore

                    settings.values.remove(Fingerprint(peer.fingerprint))

                    // As in kind 3, the flow is edited through update; unlike the connect branch,
                    // nothing is saved here.
                    settings.stateFlow.update { it - Fingerprint(peer.fingerprint) } } }
        }
    }
}
