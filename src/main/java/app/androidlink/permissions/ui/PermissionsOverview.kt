package app.androidlink.permissions.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.androidlink.MainActivity
import app.androidlink.app.ActionDispatcher
import app.androidlink.permissions.PhoneAccess
import app.androidlink.strings.PermissionStrings
import app.disclosure.CallCommand
import app.disclosure.Companion as Waiting
import app.disclosure.FixStatus
import app.disclosure.LinkedMac
import app.disclosure.PermissionActionKind
import app.disclosure.PermissionEntry
import app.disclosure.PermissionRow
import app.disclosure.PermissionSectionComposable
import app.disclosure.PermissionsUiState
import app.disclosure.PermissionGroup
import app.disclosure.DeviceItem
import app.disclosure.NamedMac
import android.os.Build
import app.disclosure.PhoneCapability
import app.disclosure.PhonePermission
import app.disclosure.SuspendHandler
import permissions.PermissionsPresenter
import androidx.compose.runtime.currentComposer
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The permissions overview: each phone permission or setting the app uses with its state, and a fix
 * for one not given (Allow: the app's permission request; Turn on or Open settings: its settings
 * screen); then each linked Mac's own permissions as the Mac reported them, with Fix on Mac asking
 * that Mac to open its setting (`access.mac-fix`). A row fixed is Waiting, with Cancel, until it
 * is given. The list, and each row's state and button, are the first commit's
 * PermissionSectionComposable and PermissionRowComposable. States are
 * read again each time the window resumes. It scrolls itself unless a [modifier] is given (the settings
 * layout's permissions page, whose page scrolls).
 */
@Composable
fun PermissionsOverview(activity: MainActivity, modifier: Modifier = Modifier.verticalScroll(rememberScrollState())) {
    val runtime = activity.runtime
    val context = LocalContext.current
    var reads by remember { mutableIntStateOf(0) }
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { reads++ }
    // The rows whose Fix was pressed and that are not given yet: a phone permission, or a linked Mac's.
    var waiting by remember { mutableStateOf(setOf<PermissionEntry>()) }
    val macs by runtime.accessParts.macPermissions.collectAsState()
    val onFix = remember(activity) { ActionDispatcher(1, PermissionsPresenter(activity) { reads++ }, PermissionsPresenter::class.java, "onEvent", "onEvent(Lapp/androidlink/permissions/ui/PermissionsEvent;)V", 0, 14) }
    // A row's Fix and Cancel (PermissionEventCallback through the row's PermissionRowComposable).
    val onEvent: (PermissionsEvent) -> Unit = { event ->
        when (event) {
            is PermissionsEvent.Cancel -> waiting = waiting - event.item
            is PermissionsEvent.Fix -> {
                waiting = waiting + event.item
                when (val item = event.item) {
                    // A phone permission's Fix runs through ActionDispatcher kind 14 on the overview's presenter; the window's own answer rereads the rows.
                    is PhonePermission -> onFix(event)
                    // The Mac is asked to open its own setting (`access.mac-fix`, kind 14 through ActionCallback kind 1).
                    is LinkedMac -> onFix(event)
                }
            }
        }
    }
    val phone = PhoneAccess.listed.map { capability ->
        val granted = remember(reads, capability) { PhoneAccess.granted(context, capability) }
        val item = PhonePermission(capability)
        val status = when {
            // Screen sharing is asked for each session.
            capability == PhoneCapability.ScreenSharing -> CallCommand
            granted -> SuspendHandler
            item in waiting -> Waiting
            else -> FixStatus(fixAction(capability))
        }
        PermissionRow(item, status)
    }
    val linked = runtime.linkHost.outbound.value
    val groups = listOf(PermissionGroup(DeviceItem("phone", Build.MODEL, true), phone)) + macs.map { (mac, given) ->
        PermissionGroup(NamedMac(mac, linked.firstOrNull { it.fingerprint == mac }?.name ?: mac), macPermissions.map { (permission, request) ->
            val item = LinkedMac(mac, request)
            PermissionRow(item, if (permission in given) SuspendHandler else if (item in waiting) Waiting else FixStatus(PermissionActionKind.OnMac))
        })
    }
    Column(modifier) {
        Text(stringResource(PermissionStrings(15).invoke() as StringResource), style = MaterialTheme.typography.titleMedium)
        // The rows and each row's state or fix are the first commit's list (PermissionSectionComposable kind 0).
        PermissionSectionComposable(PermissionsUiState(groups), onEvent, Modifier, 1, true, 0, 0).invoke(currentComposer, 0)
    }
}

/** How a phone permission not given is fixed: asked for in place, turned on in its settings, or on its settings screen. */
private fun fixAction(capability: PhoneCapability): PermissionActionKind = when {
    PhoneAccess.runtimePermission(capability) != null -> PermissionActionKind.Allow
    capability == PhoneCapability.NotificationAccess || capability == PhoneCapability.Accessibility -> PermissionActionKind.TurnOn
    else -> PermissionActionKind.OpenSystemSettings
}
