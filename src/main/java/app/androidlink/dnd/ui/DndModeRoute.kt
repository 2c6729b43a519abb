package app.androidlink.dnd.ui

import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.androidlink.MainActivity
import app.androidlink.live.DndEventUpdate
import app.db.Fingerprint
import app.model.DeviceType
import app.model.DndSettings
import dnd.DndPermission
import dnd.DndUiState

/**
 * The main window's do-not-disturb mode screen for the Mac the navigator selected (else the first
 * linked): which way do-not-disturb follows between the phone and that Mac. A choice is kept in
 * the link settings (`dnd[fingerprint]`, through the do-not-disturb LinkManager) and the phone's
 * state goes to the Mac again under it. Without do-not-disturb access the screen notes it (as
 * LiveViewModel does); the note's FixNote (FixNoteTask kind 0) opens the access settings.
 */
@Composable
fun DndModeRoute(activity: MainActivity) {
    val container = activity.runtime
    val selected by activity.navigator.selectedMac.collectAsState()
    val mac = selected ?: container.currentMacId() ?: return
    val macs by container.links.connectedMacs.collectAsState()
    val settings by container.settingsStore.current.collectAsState()
    val access = activity.getSystemService(NotificationManager::class.java)!!.isNotificationPolicyAccessGranted
    val note = if (access) null else DndPermission.AllowAccess
    val state = DndUiState(DeviceType.Phone, mac, settings.dnd[mac] ?: DndSettings(), mac in macs, false, false, note)
    ContentPanel(state, { event ->
        if (event is DndEvent.FixNote) {
            container.openSettings(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
        } else {
            container.dndLink.putPeer(Fingerprint(mac), DndEventUpdate(event)(state.settings).copy(at = System.currentTimeMillis()))
            container.dndLink.publishPeer(Fingerprint(mac))
        }
    })
}
