package app.androidlink.phonehome

import app.mouse.MouseKeyboardState as MouseKeyboard

/** Everything the phone home screen renders. */
data class PhoneHomeUiState(
    val link: ConnectState,
    val notificationsOn: Boolean,
    val notificationApps: Int,
    val notificationsNeedAccess: Boolean,
    val syncClipboard: Boolean,
    val shareScreen: Boolean,
    val lastCopied: LastCopied?,
    val mouseKeyboard: MouseKeyboard?,
    val otherMacs: List<*>,
    val toFinish: Int,
    val textingApp: String,
    val tvs: List<*>,
)
