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
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.androidlink.MainActivity
import app.androidlink.permissions.PhoneAccess
import app.androidlink.strings.PermissionStringSupplier
import app.androidlink.strings.PermissionStrings
import app.disclosure.PhoneCapability
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The permissions overview: each phone permission or setting the app uses with its state, and Fix
 * for one not given (the app's permission request, else its settings screen); then each linked
 * Mac's own permissions as the Mac reported them, with Fix asking that Mac to open its setting
 * (`access.mac-fix`). States are read again each time the window resumes.
 */
@Composable
fun PermissionsOverview(activity: MainActivity) {
    val runtime = activity.runtime
    val context = LocalContext.current
    var reads by remember { mutableIntStateOf(0) }
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { reads++ }
    val macs by runtime.accessParts.macPermissions.collectAsState()
    val allowed = stringResource(PermissionStringSupplier(28).invoke() as StringResource)
    val notAllowed = stringResource(PermissionStrings(19).invoke() as StringResource)
    val fix = stringResource(PermissionStrings(0).invoke() as StringResource)
    Column(Modifier.verticalScroll(rememberScrollState())) {
        val askMac = stringResource(PermissionStringSupplier(29).invoke() as StringResource)
        Text(stringResource(PermissionStrings(15).invoke() as StringResource), style = MaterialTheme.typography.titleMedium)
        for (capability in PhoneAccess.listed) {
            val granted = remember(reads) { PhoneAccess.granted(context, capability) }
            // One row reads as one item: its name and state.
            Row(Modifier.semantics(mergeDescendants = true) {}) {
                Text(label(capability) ?: capability.name)
                Text(if (granted) allowed else notAllowed)
                if (!granted) {
                    TextButton(onClick = {
                        val permission = PhoneAccess.runtimePermission(capability)
                        val request = runtime.permissions.requestPermissions
                        // A runtime permission is asked for in place while the window can ask; the rest open their settings screen.
                        if (permission != null && request != null) request(arrayOf(permission)) else runtime.openSettings(PhoneAccess.settingsIntent(context, capability))
                    }) { Text(fix) }
                }
            }
        }
        for ((mac, given) in macs) {
            Text(runtime.linkHost.outbound.value.firstOrNull { it.fingerprint == mac }?.name ?: mac, style = MaterialTheme.typography.titleSmall)
            for (permission in listOf(Permission.ScreenRecording, Permission.MacAccessibility, Permission.FileProvider)) {
                val granted = permission in given
                Row(Modifier.semantics(mergeDescendants = true) {}) {
                    Text(macLabel(permission)?.let { stringResource(it) } ?: permission.wireName)
                    Text(if (granted) allowed else notAllowed)
                    if (!granted) TextButton(onClick = { runtime.accessParts.fixOnMac(mac, permission.wireName) }) { Text(askMac) }
                }
            }
        }
    }
}

@Composable
private fun label(capability: PhoneCapability): String? = when (capability) {
    PhoneCapability.AllFiles -> PermissionStringSupplier(21).invoke()
    PhoneCapability.Accessibility -> PermissionStringSupplier(19).invoke()
    PhoneCapability.Phone -> PermissionStrings(1).invoke()
    PhoneCapability.Texts -> PermissionStrings(13).invoke()
    PhoneCapability.FullScreenIntent -> PermissionStrings(11).invoke()
    else -> null
}?.let { stringResource(it as StringResource) }

private fun macLabel(permission: Permission): StringResource? = when (permission) {
    Permission.ScreenRecording -> PermissionStrings(5).invoke()
    Permission.MacAccessibility -> PermissionStringSupplier(19).invoke()
    else -> null
} as StringResource?
