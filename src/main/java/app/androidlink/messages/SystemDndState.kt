package app.androidlink.messages

/**
 * Takes the phone's do-not-disturb as the system now has it ([on]) and whether the app may change
 * it ([settable]) (ScreenStateUpdate mode 1). A pending request for the same state is applied with
 * its peer, mode and end time; any other change of on/off is the phone's own; a change of
 * [settable] alone is just republished.
 */
internal fun LinkManager.takeSystemState(on: Boolean, settable: Boolean) {
    val pending = pendingRequest?.takeIf { it.on == on }
    if (pending != null) {
        pendingRequest = null
        applyState(on, pending.peer, pending.onlyMode, pending.until, settable)
    } else if (state.on != on) {
        pendingRequest = null
        applyState(on, null, false, null, settable)
    } else if (settable != state.settable) {
        state = state.copy(settable = settable)
        republish()
    }
}
