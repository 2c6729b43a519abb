/*
 * Runs one of three coroutine bodies on a receiver chosen by kind. Kind 0 loops on an
 * InputLinkController, waking each second to read its state and target. A reconnecting session is
 * timed out after 30 s. A live mirroring session is pinged every 10 s. A session silent for 25 s
 * is ended by closing the link, disconnecting, marking it failed and sending Stop. Kind 1 runs a
 * StartupTask, and other kinds wait StorageAccessManager.DELAY_MILLIS and then queue a flush
 * message.
 */
package app.androidlink.app

import throttle.ChoosingState as BridgeSelector
import throttle.InputLinkController
import throttle.ConnectingState as EvnoTix
import throttle.StoppedState as MirroringAdapter
import throttle.ShowingState as MirroringState
import throttle.PinState as PairInputState
import app.androidlink.mac.Alive
import app.androidlink.mac.RemoteMessageCodec
import app.androidlink.mac.Stop
import app.androidlink.startup.StartupTask
import app.androidlink.files.StorageAccessManager
import app.androidlink.files.Flush as StorageMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * A coroutine body run on [receiver]; [kind] picks which. Kind 0 watches a remote-screen
 * session once a second, timing it out or keeping it alive.
 */
class RemoteScreenWatchdog(
    val receiver: Any,
    val unused: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val worker = receiver as InputLinkController
                // The loop has no exit of its own and ends only through cancellation, which delay
                // checks each second, or through an exception.
                while (true) {
                    delay(1000L)
                    val host = worker.scope
                    val link = worker.channel
                    val log = worker.log
                    // Uses the elapsed-realtime clock, which is monotonic, so changes to the wall
                    // clock do not shift these timeouts.
                    val now = CurrentTimeRef2.timeRef
                    val stateFlow = worker.stateFlow
                    val state = stateFlow.value
                    // States with no target are skipped until the next tick.
                    val target = worker.targetOf(state) ?: continue

                    if (state is MirroringState && state.reconnecting) {
                        // Waiting on the Mac after the user acted.
                        // Counted from the link's drop (PeerEventHandler kind 4) or from its return, whichever is later.
                        if (now() - maxOf(worker.lastActivityMs, worker.lastReleaseMs) >= 30000L) {
                            log("Remote screen: the Mac didn't come back in 30 s")
                            link.close()
                            stateFlow.value = MirroringAdapter(target, "failed", null)
                        }
                    } else if (state !is BridgeSelector
                        && state !is EvnoTix
                        && state !is MirroringState
                        && (state !is PairInputState || !state.checking)
                        || now() - worker.lastHeardAt < 25000L
                    ) {
                        // Still within time: ping a mirroring session every 10 s.
                        if (state is MirroringState && now() - worker.lastPingAt >= 10000L) {
                            // The ping time is recorded before sending, so the next Alive goes out
                            // no sooner than 10 s later.
                            worker.lastPingAt = now()
                            host.sendMessage(target, RemoteMessageCodec, Alive)
                        }
                    } else {
                        // Reached only for a selector, connecting or mirroring state, or a
                        // checking PairInputState, heard from 25 s or more ago. For example, a
                        // MirroringState last heard 24 s back stays open, while at 25 s it ends
                        // here.
                        log("Remote screen: nothing from the Mac for 25 s: ending it")
                        link.close()
                        worker.session.disconnect()
                        stateFlow.value = MirroringAdapter(target, "failed", null)
                        host.sendMessage(target, RemoteMessageCodec, Stop)
                    }
                }
            }

            1 -> {
                val entity = receiver as StartupTask
                entity.run()
            }
            else -> {
                val unit = StorageAccessManager.DELAY_MILLIS
                delay(unit)

                (receiver as StorageAccessManager).messagesQueue.trySend(StorageMessage)
            }
        }
    }
}
