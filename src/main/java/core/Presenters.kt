package core

import androidx.compose.ui.unit.IntSize
import app.androidlink.sound.ui.MacSoundEvent
import app.androidlink.stats.ui.StatsPanelEvent
import app.stats.panel.StatsDevice
import app.stats.panel.StatsPanelUiState
import deviceSettings.SettingsStep
import qa.MacSoundUiState
import androidx.lifecycle.LifecycleCoroutineScope
import app.androidlink.MainActivity
import app.androidlink.app.AppContainer
import app.androidlink.tvremote.ui.TvRemoteEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.androidlink.app.HomeAction
import app.androidlink.app.HomeController
import app.androidlink.live.LiveViewModel
import peer.ActionAdapter

/** The state holders behind the main window's screens, living as long as the activity. */
class Presenters(
    val activity: MainActivity,
    val container: AppContainer,
    val navigator: Navigator,
    val scope: LifecycleCoroutineScope,
) {
    /** TV remote screen: each event for a TV (the volume keys', MainActivity) goes the way the screen's do, app/QuadFunction mode 0. */
    inner class TvRemote {
        fun onEvent(id: String, event: TvRemoteEvent) {
            app.androidlink.app.QuadFunction(0, container, id)(event)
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

    /**
     * Link statistics: the stats panel's state (the linked Macs by name, the one picked: the
     * navigator's selected Mac, else the first, and its live numbers from the container's
     * LinkStats) and its events; the time of the last refresh, for the stats screen to reread on.
     */
    inner class Stats {
        private fun panel(): StatsPanelUiState {
            val macs = container.links.connectedMacs.value
            val selected = navigator.selectedMac.value?.takeIf { it in macs } ?: macs.firstOrNull()
            val paired = container.linkHost.outbound.value
            return StatsPanelUiState(macs.map { mac -> StatsDevice(mac, paired.firstOrNull { it.fingerprint == mac }?.name ?: mac) }, selected, selected?.let { container.linkStats.states.value[it] })
        }

        val state: StateFlow<StatsPanelUiState> = combine(container.links.connectedMacs, navigator.selectedMac, container.linkStats.states, container.linkHost.outbound) { _, _, _, _ -> panel() }
            .stateIn(scope, SharingStarted.Eagerly, panel())

        /** The panel's Copy: the stats text goes to the clipboard (MainActivityAction's copy). */
        val copyAction: (Any?) -> Unit = app.androidlink.actions2.MainActivityAction(activity, 9)

        /** The panel's device picker. */
        val selectDevice = SelectDevice()

        /** A device picked in the panel becomes the navigator's selected Mac. */
        inner class SelectDevice {
            fun select(id: String) {
                navigator.selectedMacState.value = id
            }
        }

        /** The panel's events, as ActionDispatcher kind 7 runs them. */
        fun onEvent(event: StatsPanelEvent) {
            app.androidlink.app.ActionDispatcher(1, this, Stats::class.java, "onEvent", "onEvent(Lapp/androidlink/stats/ui/StatsPanelEvent;)V", 0, 7).invoke(event)
        }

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

    /**
     * The Mac's sound screen: its model is the first commit's live/LiveViewModel (the Mac's sound from the container's
     * MacSoundSource, its do-not-disturb from the do-not-disturb link, where the volume keys act and the bubble from the
     * link settings), for the Mac the navigator selected, else the first linked; ActionDispatcher kind 8 runs its events on it.
     */
    inner class Sound {
        /** The Mac the screen is for, as the model's one recent Mac: the navigator's selected one, else the first linked. */
        private val recentMacs = MutableStateFlow(listOfNotNull(navigator.selectedMac.value ?: container.currentMacId()))
        init {
            scope.launch { combine(navigator.selectedMac, container.links.connectedMacs) { selected, macs -> listOfNotNull(selected ?: macs.firstOrNull()) }.collect(recentMacs) }
        }

        /** The paired Macs' names, so that a Mac not linked now is named too. */
        private val names = container.linkHost.outbound.map { macs -> macs.associate { it.fingerprint to it.name } }.stateIn(scope, SharingStarted.Eagerly, emptyMap())

        /** The model; do-not-disturb access is HomeController's check (ActionAdapter kind 3), its request HomeAction kind 0. */
        internal val live = LiveViewModel(container.macSource, container.dndLink, container.linkHost.peers, container.settingsStore, names, recentMacs,
            ActionAdapter(0, container.phoneHome.controller, HomeController::class.java, "hasDndAccess", "hasDndAccess()Z", 0, 3), HomeAction(container, 0), scope)

        val state: StateFlow<MacSoundUiState?> get() = live.state

        /** The screen's events for the selected Mac, as ActionDispatcher kind 8 runs them. */
        fun onEvent(event: MacSoundEvent) {
            app.androidlink.app.ActionDispatcher(1, live, LiveViewModel::class.java, "onEvent", "onEvent(Lapp/androidlink/sound/ui/MacSoundEvent;)V", 0, 8).invoke(event)
        }
    }

    /**
     * The access steps' button: restricted settings are allowed on the app's info page first (kept
     * in the link settings before the page opens), then the accessibility settings turn the access on.
     */
    inner class Access {
        /** The settings the step is kept in (ActionDispatcher kind 9's store). */
        val store get() = container.settingsStore

        /** The steps screen's state: the step its button leads to, following the link settings (app/access/AccessSettingsState). */
        val state = app.access.AccessSettingsState(container.settingsStore, this, scope).state

        /** Opens the page of [step]: the app's info page, or the accessibility settings (the pointer prompt's open tap, ActionAdapter kind 7). */
        fun onMode(step: SettingsStep) {
            if (step == SettingsStep.AllowRestrictedSettings) {
                container.openAppInfo(null)
            } else {
                val prompt = app.androidlink.gesture.AccessibilityPrompt(container.application)
                peer.ActionAdapter(0, prompt, app.androidlink.gesture.AccessibilityPrompt::class.java, "openSettings", "openSettings()V", 0, 7)()
            }
        }

        /** The step's button, as ActionDispatcher kind 9 runs it: the restricted settings' choice is kept first, then [onMode]. */
        fun onOpenSettings(step: SettingsStep) {
            app.androidlink.app.ActionDispatcher(1, this, Access::class.java, "onMode", "onMode(LdeviceSettings/SettingsStep;)V", 0, 9).invoke(step)
        }
    }

    val tvRemote = TvRemote()
    val mirror = Mirror()
    val devices = Devices(container)
    val stats = Stats()
    val sound = Sound()
    val access = Access()
    /** The device onboarding, shown on a first start. */
    val linkSetup = container.linkSetup(navigator, scope)
    /** The device settings screen (first made when it is shown; AppGraph.deviceSettingsPresenter in the first commit's texts/ScreenContent). */
    val deviceSettingsPresenter by lazy { app.androidlink.settings.ui.deviceSettingsPresenter(container, navigator, scope) }
}
