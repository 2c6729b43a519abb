package app.androidlink.dnd.adapters

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.service.quicksettings.TileService
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.androidlink.app.AndroidLinkApp
import app.androidlink.sound.ui.DndChoice
import app.androidlink.strings.StringEntryFactory
import app.model.DndMessageCodec
import app.model.SetMessage
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The do-not-disturb tile's choices as a small dialog over the current app: one hour on both the
 * phone and the Mac, this phone only, the Mac only, or off on both. Tapping outside closes it.
 */
class TileChoicesActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                Box(Modifier.fillMaxSize().clickable(onClick = ::finish), contentAlignment = Alignment.Center) {
                    Surface(shape = MaterialTheme.shapes.large, tonalElevation = 6.dp) {
                        Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text(stringResource(text(15)), style = MaterialTheme.typography.bodyMedium)
                            // The string cases of StringEntryFactory: 27 on both, 29 (default) on
                            // this phone, 28 on the Mac, 25 off on both.
                            for ((choice, case) in listOf(DndChoice.Both to 27, DndChoice.PhoneOnly to 29, DndChoice.MacOnly to 28, DndChoice.Off to 25)) {
                                TextButton(onClick = { pick(choice) }) { Text(stringResource(text(case))) }
                            }
                        }
                    }
                }
            }
        }
    }

    /** The tile's model: the Mac the window acts on and the do-not-disturb link (DispatchingReference kind 21). */
    internal fun viewModel(): TileModel = TileModel((application as AndroidLinkApp).container)

    internal class TileModel(private val container: app.androidlink.app.AppContainer) {
        fun currentFingerprint(): String? = container.currentMacId()
        val dnd get() = container.dndLink
    }

    private fun text(case: Int): StringResource = StringEntryFactory(case).invoke() as StringResource

    /**
     * Applies [choice]: the phone's do-not-disturb through the interruption filter (or the access
     * screen when the app may not set it) and the Mac's through `dnd.set` to the Mac the window acts
     * on; "both" lasts one hour on the Mac, whose state then brings the phone back with it.
     */
    fun pick(choice: DndChoice) {
        val phoneOn = when (choice) {
            DndChoice.Both, DndChoice.PhoneOnly -> true
            DndChoice.Off -> false
            DndChoice.MacOnly -> null
        }
        if (phoneOn != null) {
            val notifications = (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            if (notifications.isNotificationPolicyAccessGranted) {
                notifications.setInterruptionFilter(
                    if (phoneOn) NotificationManager.INTERRUPTION_FILTER_PRIORITY else NotificationManager.INTERRUPTION_FILTER_ALL,
                )
            } else {
                startActivity(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
            }
        }
        val mac = when (choice) {
            DndChoice.Both -> SetMessage(on = true, until = System.currentTimeMillis() + 3_600_000L)
            DndChoice.MacOnly -> SetMessage(on = true, only = true)
            DndChoice.Off -> SetMessage(on = false)
            DndChoice.PhoneOnly -> null
        }
        val container = (application as AndroidLinkApp).container
        val macId = container.currentMacId()
        if (mac != null && macId != null) {
            container.linkHost.sendMessage(macId, DndMessageCodec, mac)
        }
        // The tile shows the new state the next time it listens.
        TileService.requestListeningState(this, ComponentName(this, DndTile::class.java))
        finish()
    }
}
