package app.androidlink.permissions.ui

import access.message.Permission
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Row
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
import app.disclosure.CallCommand
import app.disclosure.Companion as Waiting
import app.disclosure.FixStatus
import app.disclosure.LinkedMac
import app.disclosure.PermissionActionKind
import app.disclosure.PermissionEntry
import app.disclosure.PermissionRow
import app.disclosure.PermissionRowComposable
import app.disclosure.PhoneCapability
import app.disclosure.PhonePermission
import app.disclosure.SuspendHandler
import permissions.PermissionsPresenter
import app.ui.theme.DynamicColorTheme
import access.message.PermissionRequest
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The permissions overview: each phone permission or setting the app uses with its state, and a fix
 * for one not given (Allow: the app's permission request; Turn on or Open settings: its settings
 * screen); then each linked Mac's own permissions as the Mac reported them, with Fix on Mac asking
 * that Mac to open its setting (`access.mac-fix`). A row fixed is Waiting, with Cancel, until it
 * is given. Each row's state and button are the first commit's PermissionRowComposable. States are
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
    val waitingText = stringResource(PermissionStrings(17).invoke() as StringResource)
    // The size of a row's trailing control: its button is at least that wide.
    val width = DynamicColorTheme.controlDimens.current.trailingSize.value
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
    Column(modifier) {
        Text(stringResource(PermissionStrings(15).invoke() as StringResource), style = MaterialTheme.typography.titleMedium)
        for (capability in PhoneAccess.listed) {
            val granted = remember(reads) { PhoneAccess.granted(context, capability) }
            val item = PhonePermission(capability)
            val status = when {
                // Screen sharing is asked for each session.
                capability == PhoneCapability.ScreenSharing -> CallCommand
                granted -> SuspendHandler
                item in waiting -> Waiting
                else -> FixStatus(fixAction(capability))
            }
            PermissionLine(label(capability), PermissionRow(item, status), if (status == Waiting) waitingText else null, onEvent, width)
        }
        for ((mac, given) in macs) {
            Text(runtime.linkHost.outbound.value.firstOrNull { it.fingerprint == mac }?.name ?: mac, style = MaterialTheme.typography.titleSmall)
            for ((permission, request) in macPermissions) {
                val item = LinkedMac(mac, request)
                val status = if (permission in given) SuspendHandler else if (item in waiting) Waiting else FixStatus(PermissionActionKind.OnMac)
                PermissionLine(macLabel(permission)?.let { stringResource(it) } ?: permission.wireName, PermissionRow(item, status), if (status == Waiting) waitingText else null, onEvent, width)
            }
        }
    }
}

/** One row, read as one item: its name, while it waits the waiting text, and its state or fix as the first commit's row draws it. */
@Composable
private fun PermissionLine(name: String, row: PermissionRow, detail: String?, onEvent: (PermissionsEvent) -> Unit, width: Float) {
    Row(Modifier.fillMaxWidth().heightIn(min = width.dp).semantics(mergeDescendants = true) {}, Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
        Text(name, Modifier.weight(1f))
        if (detail != null) Text(detail)
        PermissionRowComposable(true, row, onEvent, width).invoke(currentComposer, 0)
    }
}

/** A linked Mac's permissions that the overview lists, each with the request its row stands for. */
private val macPermissions = listOf(
    Permission.ScreenRecording to PermissionRequest.ScreenRecording,
    Permission.MacAccessibility to PermissionRequest.Accessibility,
    Permission.FileProvider to PermissionRequest.Finder,
)

/** How a phone permission not given is fixed: asked for in place, turned on in its settings, or on its settings screen. */
private fun fixAction(capability: PhoneCapability): PermissionActionKind = when {
    PhoneAccess.runtimePermission(capability) != null -> PermissionActionKind.Allow
    capability == PhoneCapability.NotificationAccess || capability == PhoneCapability.Accessibility -> PermissionActionKind.TurnOn
    else -> PermissionActionKind.OpenSystemSettings
}

/** The row's name; a capability with no overview label of its own is named by its disclosure's title. */
@Composable
private fun label(capability: PhoneCapability): String = stringResource(when (capability) {
    PhoneCapability.AllFiles -> PermissionStringSupplier(21).invoke()
    PhoneCapability.Accessibility -> PermissionStringSupplier(19).invoke()
    PhoneCapability.Phone -> PermissionStrings(1).invoke()
    PhoneCapability.ScreenSharing -> PermissionStrings(9).invoke()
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
