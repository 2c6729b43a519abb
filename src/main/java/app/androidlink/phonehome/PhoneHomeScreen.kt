package app.androidlink.phonehome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.androidlink.MainActivity
import app.androidlink.link.ui.LinkScreens
import app.androidlink.link.ui.PhoneHomeEvent
import p8.LinkViewModel
import p8.PhoneHomeEventUpdater
import screens.Screen

/**
 * The phone-home dashboard of the main window: the state [LinkViewModel] builds once the link
 * engine has set the link host, else the state told by the window's own link flags (link/ui/ChatScreen's
 * link section under the Mac's name); then the ways into About and Account.
 */
@Composable
fun PhoneHomeScreen(activity: MainActivity) = Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
    val runtime = activity.runtime
    if (runtime.linkReady) {
        val scope = rememberCoroutineScope()
        val vm = remember { runtime.phoneHome.viewModel(activity.navigator, scope) }
        val state by vm.uiState.collectAsState()
        PhoneHomeContent(state) { event -> onPhoneHomeEvent(activity, vm, event) }
        MoreScreens(activity)
    } else {
        val connected by runtime.links.connected.collectAsState()
        val macs by runtime.links.connectedMacs.collectAsState()
        val lastCopied by runtime.phoneHome.lastCopied.collectAsState()
        val settings by runtime.settingsStore.current.collectAsState()
        val state = linkOnlyUiState(connected, macs).copy(
            notificationsOn = settings.notificationsOnMac,
            syncClipboard = settings.syncClipboard,
            shareScreen = settings.shareScreen,
            lastCopied = lastCopied?.let { LastCopied(it.text, runtime.phoneHome.sentAgo(it.sentAt)) },
        )
        PhoneHomeContent(state) { event -> onPhoneHomeEvent(activity, null, event) }
        MoreScreens(activity)
    }
}

@Composable
private fun PhoneHomeContent(state: PhoneHomeUiState, onAction: (Any?) -> Any?) {
    // The last-copied card is the link section's last card.
    LinkScreens.Dashboard(state, onAction, Modifier)
}

/** The home's ways into the screens no dashboard event opens (app/ScreenNavigator's showAbout). */
@Composable
private fun MoreScreens(activity: MainActivity) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton(onClick = { activity.navigator.navigate(Screen.About) }) { Text("About") }
        TextButton(onClick = { activity.navigator.navigate(Screen.Account) }) { Text("Account") }
    }
}

/** What the dashboard's taps do: the toggles go to the link settings, the rest to the window. */
fun onPhoneHomeEvent(activity: MainActivity, vm: LinkViewModel?, event: Any?) {
    val runtime = activity.runtime
    val navigator = activity.navigator
    fun toggle(kind: Int) = runtime.settingsStore.update(PhoneHomeEventUpdater(event as PhoneHomeEvent, kind))
    when (event) {
        is PhoneHomeEvent.NotificationsChanged -> {
            toggle(0)
            // Turning notifications on asks to post them, and without access opens the system's listener settings.
            if (event.enabled) {
                navigator.onFeatureEnabled()
                if (!runtime.phoneHome.hasNotificationAccess()) navigator.open(Screen.NotificationAccess)
            }
        }
        is PhoneHomeEvent.SyncClipboardChanged -> toggle(1)
        is PhoneHomeEvent.ShareScreenChanged -> {
            toggle(2)
            // On: the connected Mac gets the phone's screen once the system's consent is given.
            // Off: a running share ends as "Stop mirror" ends it, and the Mac is told.
            if (event.enabled) {
                vm?.connectedFingerprint()?.let { vm.shareScreen(app.db.Fingerprint(it)) }
            } else if (runtime.screenShare.target != null) {
                runtime.notificationChannels.stopMirroring()
                runtime.notificationChannels.projection().stop()
            }
        }
        PhoneHomeEvent.OpenNotificationAccess -> navigator.open(Screen.NotificationAccess)
        PhoneHomeEvent.SendClipboard -> runtime.phoneHome.sendClipboard()
        PhoneHomeEvent.Connect -> runtime.stateHub.connect()
        PhoneHomeEvent.CancelConnect -> runtime.stateHub.disconnect()
        PhoneHomeEvent.Settings -> navigator.openSettings()
        PhoneHomeEvent.Cameras -> navigator.navigate(Screen.Cameras)
        is PhoneHomeEvent.OpenTv -> navigator.openTvRemote(event.tv)
        // The linked Mac is taken under control, then the remote screen shows it (ActionDispatcher kind 5).
        PhoneHomeEvent.ControlMac -> vm?.linkedDeviceId()?.let {
            vm.controlMac(app.db.Fingerprint(it))
            navigator.navigate(Screen.Remote)
        }
        // The linked Mac forgets that it remembers this phone: its next control asks for the PIN.
        PhoneHomeEvent.ForgetPin -> vm?.linkedDeviceId()?.let { vm.forgetPin(app.db.Fingerprint(it)) }
        is PhoneHomeEvent.ConnectMac -> vm?.connectMac?.invoke(app.db.Fingerprint(event.mac))
        is PhoneHomeEvent.ControlOtherMac -> navigator.navigate(Screen.Remote)
        PhoneHomeEvent.MacSound -> runtime.currentMacId()?.let { navigator.openMacSound(it) }
        PhoneHomeEvent.TurnOnPointer -> vm?.turnOnPointer?.invoke()
            ?: runtime.openSettings(android.content.Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS))
        PhoneHomeEvent.ChooseKeyboard -> vm?.chooseKeyboard?.invoke() ?: runtime.keyboards.showImePicker()
        PhoneHomeEvent.OpenTexts -> vm?.openTexts?.invoke() ?: navigator.navigate(Screen.Texts)
    }
}
