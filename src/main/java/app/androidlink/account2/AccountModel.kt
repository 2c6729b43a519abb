package app.androidlink.account2

import androidx.compose.ui.graphics.ImageBitmap

/**
 * What the account screens show. [email] is null while not signed in (empty when signed in without
 * one); [deviceSummary] is this device's name; [dialog] is the account dialog, null for none.
 */
data class AccountModel(
    val email: String?,
    val authenticating: Boolean,
    val errorMessage: String?,
    val devices: List<DeviceItem>,
    val displayName: String,
    val avatarUrl: String?,
    val avatar: ImageBitmap?,
    val signingOut: Boolean,
    val refreshing: Boolean,
    val deviceSummary: String,
    val naming: Boolean,
    val deleted: Boolean,
    val dialog: DialogContent?,
) {
    /** The account's error, null for none. */
    val error: String? get() = errorMessage
}
