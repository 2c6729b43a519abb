package app.call

import app.androidlink.mac.PinResult as PinResponse
import peer.Clock

class ViewChange(private val kind: Int, private val pin: PinState, private val source: PinResponse) :
    (ViewState) -> ViewState {
    /**
     * Every kind adds one wrong entry and clears checking. For kind 0, a reply wait of 30000 ms at
     * now 5000 gives waitUntil 35000; no wait leaves it null.
     */
    override fun invoke(value: ViewState): ViewState =
        when (kind) {
            // Tries are cleared and the wait starts from now
            0 -> value.copy(
                phase = pin.copy(
                    wrong = pin.wrong + 1,
                    waitUntil = source.waitMs?.let { Clock.now() + it },
                    waitMs = source.waitMs,
                    triesLeft = null,
                    checking = false,
                ),
            )
            // Tries left come from the reply; the next wait falls back to the current one
            else -> value.copy(
                phase = pin.copy(
                    triesLeft = source.triesLeft,
                    nextWaitMs = source.waitMs ?: pin.nextWaitMs,
                    wrong = pin.wrong + 1,
                    checking = false,
                ),
            )
        }
}
