package core

import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.unit.IntSize
import app.androidlink.live.DndEventUpdate
import app.androidlink.live.SoundEventUpdate
import app.androidlink.sound.macSource
import app.androidlink.sound.ui.MacSoundEvent
import app.androidlink.stats.ui.StatsPanelEvent
import app.linksettings.LinkSettings
import app.model.DeviceType
import app.model.DndMessageCodec
import app.model.DndSettings
import app.model.SetMessage
import app.stats.panel.StatsDevice
import app.stats.panel.StatsPanelUiState
import deviceSettings.SettingsStep
import dnd.DndUiState
import qa.KeySet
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

        /** A device picked in the panel becomes the navigator's selected Mac. */
        fun onEvent(event: StatsPanelEvent) {
            if (event is StatsPanelEvent.SelectDevice) navigator.selectedMacState.value = event.id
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
     * The Mac's sound screen for the Mac the navigator selected (else the first linked): its sound
     * from the container's MacSoundSource, where the volume keys act and the bubble from the link
     * settings. Sound changes go to the source (which sends them to the Mac); key, bubble and
     * do-not-disturb choices are kept in the link settings.
     */
    inner class Sound {
        private fun mac(): String? = navigator.selectedMac.value ?: container.currentMacId()

        private fun current(): MacSoundUiState? {
            val mac = mac() ?: return null
            val settings = container.settingsStore.current.value
            val connected = mac in container.links.connectedMacs.value
            val name = container.peerStore.peers().firstOrNull { it.fingerprint == mac }?.name ?: mac
            // As LiveViewModel: the Mac's do-not-disturb state, not known here, reads as off and settable.
            val dnd = DndUiState(DeviceType.Phone, name, settings.dnd[mac] ?: DndSettings(), connected, false, true, null)
            val keys = if (mac in settings.keysOnPhone) KeySet.Phone else KeySet.Mac
            return MacSoundUiState(mac, name, container.macSource.repository.states.value[mac], connected, true, dnd, false, keys, mac !in settings.bubbleOff)
        }

        val state: StateFlow<MacSoundUiState?> = combine(navigator.selectedMac, container.macSource.repository.states, container.links.connectedMacs, container.settingsStore.current) { _, _, _, _ -> current() }
            .stateIn(scope, SharingStarted.Eagerly, current())

        fun onEvent(event: MacSoundEvent) {
            val mac = mac() ?: return
            when (event) {
                is MacSoundEvent.Change -> container.macSource.change(mac, event.change)
                is MacSoundEvent.KeysPicked, is MacSoundEvent.BubbleChanged ->
                    container.settingsStore.update { SoundEventUpdate(event, mac)(it as LinkSettings) }
                is MacSoundEvent.Dnd -> container.settingsStore.update {
                    val old = it as LinkSettings
                    old.copy(dnd = old.dnd + (mac to DndEventUpdate(event.event)(old.dnd[mac] ?: DndSettings())))
                }
                // The Mac's focus is its do-not-disturb: turned on or off there through `dnd.set`.
                is MacSoundEvent.Focus -> if (mac in container.links.connectedMacs.value) container.linkHost.sendMessage(mac, DndMessageCodec, SetMessage(event.on))
            }
        }
    }

    /**
     * The access steps' button: restricted settings are allowed on the app's info page first (kept
     * in the link settings before the page opens), then the accessibility settings turn the access on.
     */
    inner class Access {
        /** The settings the step is kept in (ActionDispatcher kind 9's store). */
        val store get() = container.settingsStore

        /** Opens the page of [step]: the app's info page, or the accessibility settings. */
        fun onMode(step: SettingsStep) {
            if (step == SettingsStep.AllowRestrictedSettings) {
                container.openAppInfo(null)
            } else {
                container.openSettings(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
            }
        }

        /** As ActionDispatcher kind 9 (left out until the rest of it compiles). */
        fun onOpenSettings(step: SettingsStep) {
            if (step == SettingsStep.AllowRestrictedSettings) store.update(transforms.SettingsTransform(11))
            onMode(step)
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
