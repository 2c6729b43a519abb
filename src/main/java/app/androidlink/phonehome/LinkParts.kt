package app.androidlink.phonehome

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.androidlink.link.ui.PhoneHomeEvent

/** A row of the link section's Mac list: that Mac's link state. */
typealias DeviceSummary = ConnectState

/**
 * The other paired Macs, as DeviceScreens' rows; a row's Connect goes to [onOpen] as ConnectMac, a
 * linked one's Extend display to the home's (LocalExtendMac).
 */
@Composable
fun EntryList(entries: List<*>, onOpen: (PhoneHomeEvent) -> Unit, modifier: Modifier) {
    val extend = LocalExtendMac.current
    MacRowList(entries.filterIsInstance<MacRow>(), { row -> onOpen(PhoneHomeEvent.ConnectMac(row.id)) }, modifier, onExtend = extend?.let { { row -> it(row.id) } })
}
