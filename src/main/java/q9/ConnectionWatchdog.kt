/*
 * Runs one of four jobs for a RemoteSession, chosen by `type`, inside whatever coroutine invokes
 * it. Kind 0 never returns: it collects a combination of the client's connection state, its
 * displays and the input mode. Kind 1 clears the pending input-mode hint after a short wait. Kind
 * 2 polls a PIN lockout once a second. Any other kind ends a reconnect once its deadline has
 * passed. Each branch that changes session fields calls publishState afterwards, so the published
 * UI state reflects the change.
 */
package q9

import app.androidlink.handlers.ActionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import throttle.PinState
import app.androidlink.app.CurrentTimeMillisProvider
import app.androidlink.app.SessionClock

/**
 * RemoteSession launches kind 0 from init and kind 3 from beginReconnect, and runs kind 1 inline
 * from awaitInputTimeout; any value other than 0, 1 or 2 takes the last branch.
 */
internal class ConnectionWatchdog(val state: RemoteSession, val type: Int) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        when (type) {
            0 -> {
                // Re-publishes the UI state whenever the client state, displays or input mode change
                val inputLinkController = state.client
                combine(
                    inputLinkController.stateView,
                    inputLinkController.displaysView,
                    state.stateFlow,
                    StateCombiner(4, null)
                ).collect(ActionHandler(6, viewer.RemoteTracker(state)))
            }
            1 -> {
                delay(4000L)
                // lastActivity acts as a deadline: with its default of 0 the hint always clears,
                // while a lastActivity pushed past the wake-up time keeps it.
                if (SessionClock() >= state.lastActivity) {
                    state.pendingFrame = null
                    state.publishState()
                }
            }
            2 -> {
                // Clears an expired PIN lockout and refreshes the countdown every second
                val inputLinkController = state.client
                delay(1000L)
                // The loop has no other exit than the return below, so it keeps ticking for as
                // long as a lockout is shown.
                while (true) {
                    val stateFlow = inputLinkController.stateFlow
                    val pin = stateFlow.value as? PinState
                    if (pin != null) {
                        val lockedUntil = pin.lockedUntil
                        if (lockedUntil != null && SessionClock() >= lockedUntil) {
                            // Expiry clears both the lockout time and the remaining-tries count in
                            // one copy.
                            stateFlow.value = pin.copy(triesLeft = null, lockedUntil = null)
                        }
                    }
                    // Reads the client's state view again after the possible reset; once it shows
                    // no PinState with a lockedUntil, the job returns without publishing.
                    val current = inputLinkController.stateView.value as? PinState
                    val l = current?.lockedUntil
                    if (l == null) {
                        return
                    }
                    // Republishing each second makes publishState recompute secondsLeft, which
                    // drives the visible countdown.
                    state.publishState()
                    delay(1000L)
                }
            }
            else -> {
                delay(12000L)
                val now = SessionClock()
                // The 12000 ms wait matches the deadline that beginReconnect sets, so the check
                // normally passes on wake-up. It is skipped while the menu is open, which leaves
                // reconnecting set.
                if (now >= state.reconnectDeadline && !state.menuOpen) {
                    state.reconnecting = false
                    state.menuOpen = false
                    state.publishState()
                }
            }
        }
    }
}
