package app.androidlink.permissions.ui

import access.message.Permission
import access.message.PermissionRequest
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.androidlink.handlers.ListItemContent
import app.androidlink.strings.AccessStringProvider
import app.androidlink.strings.PermissionStringSupplier
import app.androidlink.strings.PermissionStrings
import app.androidlink.strings.PhoneRemotePresenceStrings
import app.androidlink.strings.StringEntryFactory
import app.compose.lambdas.ComposableInvoker
import app.disclosure.Companion as Waiting
import app.disclosure.DeviceItem
import app.disclosure.LinkedMac
import app.disclosure.NamedMac
import app.disclosure.PermissionEntry
import app.disclosure.PermissionGroup
import app.disclosure.PermissionRow
import app.disclosure.PermissionRowComposable
import app.disclosure.PermissionsUiState
import app.disclosure.PhoneCapability
import app.disclosure.PhonePermission
import app.disclosure.title
import app.ui.theme.DynamicColorTheme
import disclosure.Disclosure
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The permission list that the first commit's PermissionSectionComposable (kind 0) draws: each group
 * of [state] under its place's name, stacked, or with at least two [columns] and more than one group
 * the first group on the left and the rest on the right. Each row is the first commit's ListItemContent
 * kind 1: its PermissionItem, compact when [enabled].
 */
@Composable
fun PermissionList(state: PermissionsUiState, onEvent: (PermissionsEvent) -> Unit, modifier: Modifier = Modifier, columns: Int = 1, enabled: Boolean = false) {
    val groups = state.groups
    if (columns >= 2 && groups.size > 1) {
        Row(modifier, Arrangement.spacedBy(16.dp)) {
            Column(Modifier.weight(1f)) { drawGroup(groups.first(), onEvent, enabled) }
            Column(Modifier.weight(1f)) { groups.drop(1).forEach { drawGroup(it, onEvent, enabled) } }
        }
    } else {
        Column(modifier) { groups.forEach { drawGroup(it, onEvent, enabled) } }
    }
}

/** Draws a group through the first commit's restart lambda for [PermissionRow] (ComposableInvoker kind 5). */
@Composable
private fun drawGroup(group: PermissionGroup, onEvent: (PermissionsEvent) -> Unit, enabled: Boolean) {
    ComposableInvoker(group, onEvent, enabled, 0, 5).invoke(currentComposer, 0)
}

/** One group of the list: its place's name over its rows. */
@Composable
fun PermissionRow(group: PermissionGroup, onEvent: (PermissionsEvent) -> Unit, enabled: Boolean) {
    when (val place = group.place) {
        is NamedMac -> Text(place.name, style = MaterialTheme.typography.titleSmall)
        is DeviceItem -> Text(place.name, style = MaterialTheme.typography.titleSmall)
    }
    // Each row is the first commit's list item of kind 1 (PermissionItem).
    for (row in group.rows) ListItemContent(1, enabled, row, onEvent)()
}

/**
 * One row, read as one item: its name, while it waits the waiting text, and its state or fix (the
 * first commit's PermissionRowComposable, compact when [highlighted]) raising [request]'s events.
 */
@Composable
fun PermissionItem(row: PermissionRow, request: (Any?) -> Unit, highlighted: Boolean) {
    // The size of a row's trailing control: its button is at least that wide.
    val width = DynamicColorTheme.controlDimens.current.trailingSize.value
    Row(Modifier.fillMaxWidth().heightIn(min = width.dp).semantics(mergeDescendants = true) {}, Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
        PermissionText(name(row.item), Modifier.weight(1f))
        if (row.status == Waiting) PermissionText(stringResource(PermissionStrings(17).invoke() as StringResource))
        PermissionRowComposable(highlighted, row, request, width).invoke(currentComposer, 0)
    }
}

/** One text of the permission list: a row's name, or the note that it waits. */
@Composable
fun PermissionText(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier)
}

/** A linked Mac's permissions that the overview lists, each with the request its row stands for. */
internal val macPermissions = listOf(
    Permission.ScreenRecording to PermissionRequest.ScreenRecording,
    Permission.MacAccessibility to PermissionRequest.Accessibility,
    Permission.FileProvider to PermissionRequest.Finder,
)

/** The row's name: a phone permission's label, or a Mac permission's (its wire name where it has none). */
@Composable
private fun name(entry: PermissionEntry): String = when (entry) {
    is PhonePermission -> stringResource(label(entry.permission))
    is LinkedMac -> when (entry.permission) {
        PermissionRequest.ScreenRecording -> stringResource(PermissionStrings(5).invoke() as StringResource)
        PermissionRequest.Accessibility -> stringResource(PermissionStringSupplier(19).invoke() as StringResource)
        PermissionRequest.Finder -> stringResource(StringEntryFactory(9).invoke() as StringResource)
        else -> macPermissions.first { it.second == entry.permission }.first.wireName
    }
    else -> entry.toString()
}

/** A phone permission's label; a capability with no overview label of its own is named by its disclosure's title. */
private fun label(capability: PhoneCapability): StringResource = when (capability) {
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
} as StringResource

/** A permission's texts for lists of what is missing: its row name, then the entry as written. */
@Composable
fun permissionTexts(entry: PermissionEntry): Pair<String, String> = name(entry) to entry.toString()
