package app.androidlink.app

import android.content.Context
import app.androidlink.link.LinkManager2
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What the home's Connect taps act on (ActionAdapter kinds 3, 5, 9 and 10): the connect offer
 * ([activeToggle]), the link engine that dials the Macs ([connectionManager]) and the home's dialogs.
 */
class HomeController(
    val context: Context,
    val activeToggle: ConnectPrompt,
    val connectionManager: LinkManager2,
    val dialogs: HomeDialogs,
)

/** The home's dialogs: the connecting one shows while [connectingShown] is set. */
class HomeDialogs(connectingShown: MutableStateFlow<Boolean>) {
    val connecting = Dialog(connectingShown)

    fun closeAll() = connecting.hide()

    class Dialog(private val shown: MutableStateFlow<Boolean>) {
        fun hide() {
            shown.value = false
        }
    }
}
