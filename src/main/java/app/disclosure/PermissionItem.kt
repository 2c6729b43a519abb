package app.disclosure

import access.message.SettingsScreen

/** The phone's accesses the permission checklist lists (ActionAdapter kind 6), in row order. */
enum class PermissionKind { NotificationAccess, Phone, Texts, AllFiles, Camera, ScreenSharing, Accessibility, Battery, DoNotDisturb, Bluetooth, FullScreen }

/** A checklist row's title: the words of its kind. */
data class PermissionLabel(val kind: PermissionKind)

/** What a checklist row's tap does: ask for the grant, open a settings page, or nothing once granted. */
sealed interface GrantAction {
    data object Allow : GrantAction
    data class OpenSettings(val screen: SettingsScreen) : GrantAction
}

/** A row with nothing left to grant. */
data object NoGrantNeeded : GrantAction

/** One row of the permission checklist. */
data class PermissionItem(val label: PermissionLabel, val action: GrantAction)
