/*
 * Connects to a peer by racing a shared connection attempt against a peer lookup, and separately
 * plays a pin-error shake. The shared attempt is kept in connector.connections, keyed by
 * Fingerprint, and runs in connector.scope, so it outlives the caller's scope while the caller
 * only awaits it.
 */
package app.androidlink.link

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.db.Fingerprint
import app.remote.screen.PinState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.selects.select

/**
 * Connects to the peer [id], sharing one connection attempt per peer,
 * and returns as soon as either the peer lookup or the attempt finishes.
 */
class PeerConnectCoroutine(
    private val connector: PeerConnector,
    private val id: String,
    private val force: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope): Boolean {
        val connections = connector.connections
        // Reuses any pending attempt for this fingerprint. A new attempt is stored before anything
        // awaits it, so concurrent callers share it.
        val connection = connections[Fingerprint(id)]
            ?: connector.scope.async { PeerConnectTask(connector, id, force)() }
                .also { connections[Fingerprint(id)] = it }
        val lookup = scope.async { connector.awaitPeer(id) }
        val attempt = scope.async { connection.await() }
        val result = select<Boolean> {
            // If the lookup completes first, the result is false no matter what the attempt later
            // returns.
            lookup.onAwait { false }
            attempt.onAwait {
                lookup.cancel()
                it
            }
        }
        // Cancels both local awaiters; the shared attempt runs in connector.scope and is not
        // cancelled by this.
        scope.coroutineContext.cancelChildren()
        return result
    }
}

/** Gives haptic feedback and shakes the pin field when the pin state reports errors. */
class PinErrorFeedback(
    private val state: PinState,
    private val haptics: HapticFeedback,
    private val skipAnimation: Boolean,
    private val offset: Animatable<Float, AnimationVector1D>,
) {
    suspend operator fun invoke() {
        if (state.errorCount != 0) {
            haptics.performHapticFeedback(HapticFeedbackType.LongPress)
            if (!skipAnimation) {
                offset.animateTo(
                    0f,
                    keyframes {
                        // A 360 ms shake that swings to ±14, then ±9, and settles at 0.
                        durationMillis = 360
                        -14f at 60
                        14f at 140
                        -9f at 220
                        9f at 300
                        0f at 360
                    },
                )
            }
        }
    }
}
