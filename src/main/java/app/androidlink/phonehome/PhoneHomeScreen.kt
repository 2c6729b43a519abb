package app.androidlink.phonehome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.androidlink.MainActivity
import app.androidlink.link.ui.LinkScreens
import app.androidlink.app.ActionDispatcher
import p8.LinkViewModel
import app.devicehome2.DeviceHome
import screens.Screen

/**
 * The phone-home dashboard of the main window: the state [LinkViewModel] builds from the link host
 * (link/ui/ChatScreen's link section under the Mac's name); then the ways into About and Account.
 */
@Composable
fun PhoneHomeScreen(activity: MainActivity) = Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
    val runtime = activity.runtime
    val scope = rememberCoroutineScope()
    val vm = remember { runtime.phoneHome.viewModel(activity.navigator, scope) }
    val state by vm.uiState.collectAsState()
    // The home's taps run through the first commit's ActionDispatcher on the view model: kind 5 the
    // dashboard's events; kind 4, on the device home, a linked Mac row's Extend display.
    val onEvent = remember(vm) { homeEvents(vm) }
    val home = remember { runtime.phoneHome.deviceHome(activity.navigator, scope) }
    val onExtend = remember(home) { homeExtend(home) }
    CompositionLocalProvider(LocalExtendMac provides { hex -> onExtend(hex) }) {
        PhoneHomeContent(state, onEvent)
    }
    MoreScreens(activity)
}

/** The dashboard's events for [vm] (PhoneHomeEvent), as ActionDispatcher kind 5 runs them. */
fun homeEvents(vm: LinkViewModel) =
    ActionDispatcher(1, vm, LinkViewModel::class.java, "onEvent", "onEvent(Lapp/androidlink/link/ui/PhoneHomeEvent;)V", 0, 5)

/** A linked Mac's Extend display for [home] (the Mac's fingerprint), as ActionDispatcher kind 4 runs it. */
fun homeExtend(home: DeviceHome) =
    ActionDispatcher(1, home, DeviceHome::class.java, "onExtend", "onExtend(Ljava/lang/String;)V", 0, 4)

/** A linked Mac row's Extend display: its fingerprint goes to the home's ActionDispatcher kind 4. */
internal val LocalExtendMac = staticCompositionLocalOf<((String) -> Unit)?> { null }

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
