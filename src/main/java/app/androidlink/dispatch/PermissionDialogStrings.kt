package app.androidlink.dispatch

import app.androidlink.strings.AppStringSupplier
import app.androidlink.strings.PermissionStringSupplier
import org.jetbrains.compose.resources.StringResource

/**
 * The notifications-required panel's texts (PermissionDialog, PermissionPanelContent), as the
 * first commit's RemoteStrings2 holds them under these names; that holder stays out (its
 * PermissionResourceSupplier does).
 */
object PermissionDialogStrings {
    val permissionTitle get() = AppStringSupplier(41).invoke() as StringResource
    val permissionBody get() = AppStringSupplier(39).invoke() as StringResource
    val permissionNote get() = AppStringSupplier(40).invoke() as StringResource
    val permissionAllowBlocked get() = AppStringSupplier(38).invoke() as StringResource
    val permissionAllow get() = PermissionStringSupplier(2).invoke() as StringResource
}
