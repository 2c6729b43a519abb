package core

import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.LifecycleCoroutineScope
import app.androidlink.MainActivity
import app.androidlink.app.AppContainer
import app.androidlink.tvremote.ui.TvRemoteEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The state holders behind the main window's screens, living as long as the activity. */
class Presenters(
    val activity: MainActivity,
    val container: AppContainer,
    val navigator: Navigator,
    val scope: LifecycleCoroutineScope,
) {
    /** TV remote screen: each event for a TV, handed to the TV remote controller. */
    class TvRemote {
        val events = MutableSharedFlow<Pair<String, TvRemoteEvent>>(extraBufferCapacity = 16)

        fun onEvent(id: String, event: TvRemoteEvent) {
            events.tryEmit(id to event)
        }
    }

    /** The Mac display view: the size of the surface it is drawn on. */
    class Mirror {
        val surfaceSize = MutableStateFlow(IntSize.Zero)
        val surface: StateFlow<IntSize> = surfaceSize
    }

    /** The Mac list: rereads the link when the window comes back. */
    class Devices(val container: AppContainer) {
        fun refresh() {
            container.links.refresh()
        }
    }

    /** Link statistics: the time of the last refresh, for the stats screen to reread on. */
    class Stats {
        val refreshedAt = MutableStateFlow(0L)

        fun refresh() {
            refreshedAt.value = System.currentTimeMillis()
        }

        /**
         * The key slots the stats screen offers to the soft keyboard (RemoteInputConnection sends a
         * typed letter or digit here while any are shown); this version's stats screen shows none.
         */
        val slots = MutableStateFlow(emptyList<Int>())

        /** A letter or digit typed while [slots] show: the slot of that key code is refreshed. */
        fun handleKey(code: Int, text: String) {
            if (code in slots.value) refresh()
        }
    }

    val tvRemote = TvRemote()
    val mirror = Mirror()
    val devices = Devices(container)
    val stats = Stats()
    /** The device onboarding, shown on a first start. */
    val linkSetup = container.linkSetup(navigator, scope)
    /** The device settings screen (first made when it is shown; AppGraph.deviceSettingsPresenter in the first commit's texts/ScreenContent). */
    val deviceSettingsPresenter by lazy { app.androidlink.settings.ui.deviceSettingsPresenter(container, navigator, scope) }
}
