package app.androidlink.phonehome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.androidlink.link.ui.HistoryCardContent
import app.androidlink.link.ui.PhoneHomeEvent
import app.db.SleepReason

/** A row of the link section's Mac list: that Mac's link state. */
typealias DeviceSummary = ConnectState

/** The other paired Macs, one card each; a tap on a card goes to [onOpen]. */
@Composable
fun EntryList(entries: List<*>, onOpen: (PhoneHomeEvent) -> Unit, modifier: Modifier) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        entries.filterIsInstance<DeviceSummary>().forEach { row ->
            HistoryCardContent(row, onOpen, Modifier.fillMaxWidth())
        }
    }
}

/** Why a Mac is away, in the user's words. */
fun sleepReasonLabel(reason: SleepReason, macName: String): String = when (reason) {
    SleepReason.Asleep -> "$macName is asleep"
    SleepReason.Quit -> "Android Link is closed on $macName"
    SleepReason.ByHand -> "Paused on $macName"
    SleepReason.AwayFromHome -> "$macName is away"
}.replaceFirstChar { it.uppercase() }
