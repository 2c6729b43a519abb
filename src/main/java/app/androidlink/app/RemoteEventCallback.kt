package app.androidlink.app

import app.androidlink.tvremote.ui.TvRemoteEvent

/** The window's presenters, as the TV remote's content names them. */
typealias ScreenModels = core.Presenters

/** The remote screen's events for [remoteId], handed to the window's TV remote presenter (kind 0). */
class RemoteEventCallback(private val state: ScreenModels, private val remoteId: String, private val kind: Int) : (TvRemoteEvent) -> Unit {
    override fun invoke(event: TvRemoteEvent) {
        state.tvRemote.onEvent(remoteId, event)
    }
}
