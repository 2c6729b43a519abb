package app.androidlink.settings.ui

import android.os.UserManager
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.LifecycleCoroutineScope
import app.androidlink.MainActivity
import app.androidlink.app.AppContainer
import app.db.Fingerprint
import app.input.CommandMessage
import app.input.InputModeCodec
import core.Navigator
import evnoTix.DeviceSettingsPresenter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import pointer.PointerDevice
import screens.Screen

/**
 * The device settings screen ([Screen.Settings]) on the first commit's [DeviceSettingsPresenter]
 * (Presenters.deviceSettingsPresenter), drawn by the first commit's settings layout ([SettingsList]):
 * the section list, whose choice (SectionSelected) the presenter keeps, beside or above the chosen
 * section's page (SettingsScaffoldContent): the overview (the settings list's display and appearance
 * column and its link column: the linked Macs, the link settings' switches, the Mac-dependent ones only
 * while a Mac is linked, the notice, the way on to the permissions overview, stats and about), touch input
 * (trackpad or mouse, while a Mac holds the pointer), keyboard, texts, stats and permissions. Each switch
 * is saved in the link settings (prefs `link`), the viewer's in prefs `settings`.
 */
@Composable
fun DeviceSettingsRoute(activity: MainActivity) {
    val presenter = activity.presenters.deviceSettingsPresenter
    val state by presenter.uiState.collectAsState()
    // The Mac and permissions pages are the window's, so their events go to its navigator.
    val onEvent: (DeviceSettingsEvent) -> Unit = { event ->
        when (event) {
            is DeviceSettingsEvent.OpenDnd -> activity.navigator.openDnd(event.id)
            DeviceSettingsEvent.OpenPermissions -> activity.navigator.navigate(Screen.Permissions)
            else -> presenter.onEvent(event)
        }
    }
    SettingsList(state, onEvent)
}

/** The device settings presenter on the container's stores, link host and flows (Presenters.deviceSettingsPresenter). */
fun deviceSettingsPresenter(c: AppContainer, navigator: Navigator, scope: LifecycleCoroutineScope) = DeviceSettingsPresenter(
    c.viewerSettings.Typed(),
    c.settingsStore.Typed(),
    c.linkHost,
    c.phoneHome.notificationAccess,
    // The name the linked peer goes by now (FingerprintLookup's kind 8 without the account's names).
    { fp -> c.linkHost.peers.value.firstOrNull { it.fingerprint == fp.hex }?.name ?: "" },
    navigator.screens,
    scope,
    c.pointerHost.selectedNode.map { fp -> fp?.let { PointerDevice(it.hex, c.linkHost.outbound.value.firstOrNull { p -> p.fingerprint == it.hex }?.name ?: "") } }
        .stateIn(scope, SharingStarted.Eagerly, null),
    // Turn on pointer: the access steps, as the home's pointer row.
    { navigator.navigate(screens.Screen.AccessSteps) },
    { c.application.getSystemService(InputMethodManager::class.java)?.showInputMethodPicker() },
    { c.formFactorFlow.value },
    // The chosen input goes to each connected Mac as `input.mode` (ActionDispatcher kind 0's publishPeer).
    { fp -> c.linkHost.sendMessage(fp.hex, InputModeCodec, CommandMessage(c.settingsStore.current.value.inputFor(c.formFactorFlow.value).mode.key)) },
    c.batteries.flowCollector,
    c.phoneHome.connections,
    // A Mac's Connect dials that Mac, as the home row's Connect does.
    { fp -> c.connect(fp) },
    c.phoneHome.seen.map { seen -> seen.mapKeys { Fingerprint(it.key) } }.stateIn(scope, SharingStarted.Eagerly, emptyMap()),
    c.application.getSystemService(UserManager::class.java)?.isSystemUser == true,
)
