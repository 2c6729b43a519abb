package app.androidlink.permissions.ui

import access.message.Permission
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.androidlink.MainActivity
import app.androidlink.app.ActionDispatcher
import app.androidlink.permissions.PhoneAccess
import app.androidlink.strings.AccessStringProvider
import app.androidlink.strings.PermissionStringSupplier
import app.androidlink.strings.PermissionStrings
import app.androidlink.strings.PhoneRemotePresenceStrings
import app.androidlink.strings.ResourceEntryFactory
import app.androidlink.strings.StringEntryFactory
import app.disclosure.title
import disclosure.Disclosure
import app.disclosure.PhoneCapability
import app.disclosure.PhonePermission
import permissions.PermissionsPresenter
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The permissions overview: each phone permission or setting the app uses with its state, and Fix
 * for one not given (the app's permission request, else its settings screen); then each linked
 * Mac's own permissions as the Mac reported them, with Fix asking that Mac to open its setting
 * (`access.mac-fix`). A row fixed is Waiting, with Cancel, until it is given. States are read
 * again each time the window resumes. It scrolls itself unless a [modifier] is given (the settings
 * layout's permissions page, whose page scrolls).
 */
@Composable
fun PermissionsOverview(activity: MainActivity, modifier: Modifier = Modifier.verticalScroll(rememberScrollState())) {
    val runtime = activity.runtime
    val context = LocalContext.current
    var reads by remember { mutableIntStateOf(0) }
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { reads++ }
    // The rows whose Fix was pressed and that are not given yet: a phone capability, or a Mac's permission as "mac/wire name".
    var waiting by remember { mutableStateOf(setOf<Any>()) }
    // A row's Fix runs through ActionDispatcher kind 14 on the overview's presenter; the window's own answer rereads the rows.
    val onFix = remember(activity) { ActionDispatcher(1, PermissionsPresenter(activity) { reads++ }, PermissionsPresenter::class.java, "onEvent", "onEvent(Lapp/androidlink/permissions/ui/PermissionsEvent;)V", 0, 14) }
    val macs by runtime.accessParts.macPermissions.collectAsState()
    val allowed = stringResource(PermissionStringSupplier(28).invoke() as StringResource)
    val notAllowed = stringResource(PermissionStrings(19).invoke() as StringResource)
    val fix = stringResource(PermissionStrings(0).invoke() as StringResource)
    val waitingText = stringResource(PermissionStrings(17).invoke() as StringResource)
    val cancel = stringResource(ResourceEntryFactory(25).invoke() as StringResource)
    Column(modifier) {
        val askMac = stringResource(PermissionStringSupplier(29).invoke() as StringResource)
        Text(stringResource(PermissionStrings(15).invoke() as StringResource), style = MaterialTheme.typography.titleMedium)
        for (capability in PhoneAccess.listed) {
            val granted = remember(reads) { PhoneAccess.granted(context, capability) }
            // One row reads as one item: its name and state.
            Row(Modifier.semantics(mergeDescendants = true) {}) {
                Text(label(capability))
                Text(if (granted) allowed else if (capability in waiting) waitingText else notAllowed)
                if (!granted && capability in waiting) {
                    TextButton(onClick = { waiting = waiting - capability }) { Text(cancel) }
                } else if (!granted) {
                    TextButton(onClick = {
                        waiting = waiting + capability
                        onFix(PermissionsEvent.Fix(PhonePermission(capability)))
                    }) { Text(fix) }
                }
            }
        }
        for ((mac, given) in macs) {
            Text(runtime.linkHost.outbound.value.firstOrNull { it.fingerprint == mac }?.name ?: mac, style = MaterialTheme.typography.titleSmall)
            for (permission in listOf(Permission.ScreenRecording, Permission.MacAccessibility, Permission.FileProvider)) {
                val granted = permission in given
                val key = mac + "/" + permission.wireName
                Row(Modifier.semantics(mergeDescendants = true) {}) {
                    Text(macLabel(permission)?.let { stringResource(it) } ?: permission.wireName)
                    Text(if (granted) allowed else if (key in waiting) waitingText else notAllowed)
                    if (!granted && key in waiting) {
                        TextButton(onClick = { waiting = waiting - key }) { Text(cancel) }
                    } else if (!granted) {
                        TextButton(onClick = { waiting = waiting + key; runtime.accessParts.fixOnMac(mac, permission.wireName) }) { Text(askMac) }
                    }
                }
            }
        }
    }
}

/** The row's name; a capability with no overview label of its own is named by its disclosure's title. */
@Composable
private fun label(capability: PhoneCapability): String = stringResource(when (capability) {
    PhoneCapability.AllFiles -> PermissionStringSupplier(21).invoke()
    PhoneCapability.Accessibility -> PermissionStringSupplier(19).invoke()
    PhoneCapability.Phone -> PermissionStrings(1).invoke()
    PhoneCapability.Texts -> PermissionStrings(13).invoke()
    PhoneCapability.FullScreenIntent -> PermissionStrings(11).invoke()
    PhoneCapability.NotificationAccess -> PhoneRemotePresenceStrings(11).invoke()
    PhoneCapability.Camera -> AccessStringProvider(4).invoke()
    PhoneCapability.Battery -> Disclosure.BatteryExemption.title
    else -> Disclosure.valueOf(capability.name).title
} as StringResource)

private fun macLabel(permission: Permission): StringResource? = when (permission) {
    Permission.ScreenRecording -> PermissionStrings(5).invoke()
    Permission.MacAccessibility -> PermissionStringSupplier(19).invoke()
    Permission.FileProvider -> StringEntryFactory(9).invoke()
    else -> null
} as StringResource?
