package app.display

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.androidlink.MainActivity
import display.ExtendDisplay
import display.StartExtend
import remote.sendDisplayCommand

/**
 * The display picker (Screen.DisplayPicker, the SHOW_DISPLAY / CHOOSE_MAC extras): the linked
 * Macs; the one picked is asked to extend its display here, and the window goes back.
 */
@Composable
fun DisplayPickerRoute(activity: MainActivity) {
    val extend = activity.runtime.uiState
    val macs by activity.runtime.linkHost.peers.collectAsState()
    macs.forEach { mac ->
        TextButton(onClick = {
            if (sendDisplayCommand(extend.session, mac.fingerprint, ExtendDisplay, StartExtend)) extend.markExtended(mac.fingerprint)
            activity.navigator.back()
        }) { Text(mac.name) }
    }
}
