package app.androidlink.app

import app.androidlink.tvremote.ui.TvRemoteEvent
import effects.EffectRelease

/**
 * Callbacks bound to one TV-remote target: mode 0 forwards remote events to it, the other mode
 * makes it the active target and connects to it when no session exists yet.
 */
class QuadFunction(
    val mode: Int,
    val state: AppContainer,
    val target: String,
) : (Any?) -> Any {
    override fun invoke(p: Any?): Any {
        when (mode) {
            0 -> {
                // In mode 0 the argument must be a TvRemoteEvent; anything else throws.
                val event = p as TvRemoteEvent
                state.tvRemote.handleEvent(target, event)
                return Unit
            }
            else -> {
                // The target becomes active even if a session already exists; connect runs only
                // when none is stored for it.
                state.tvRemote.selected.value = target
                val tvRemote = state.tvRemote
                if (!state.tvClient.sessions.connected.value.containsKey(target)) {
                    tvRemote.setConnection(target, false)
                }
                return EffectRelease(6, state, target)
            }
        }
    }
}
