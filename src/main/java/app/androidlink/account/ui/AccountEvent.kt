package app.androidlink.account.ui

/**
 * User actions from the account dialogs; Remove carries the id of the entry to remove.
 */
sealed interface AccountEvent {
    data object SignIn : AccountEvent
    data object SignOut : AccountEvent
    data class Remove(val id: String) : AccountEvent
    data object DeleteAccount : AccountEvent
    data object ConfirmDeleteAccount : AccountEvent
    data object CancelDeleteAccount : AccountEvent
    data object Refresh : AccountEvent
    data object DismissDeletion : AccountEvent
    data object DismissDeletedNote : AccountEvent
    data object CancelSignIn : AccountEvent
    /** Revokes every other device of the account. */
    data object RevokeAllDevices : AccountEvent
    /** Clears the device list's last sync error. */
    data object ClearError : AccountEvent
}
