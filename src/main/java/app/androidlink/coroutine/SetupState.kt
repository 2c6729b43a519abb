package app.androidlink.coroutine

import app.db.LinkPeer
import pairing.PairingSession

/** The step of the device onboarding that [LinkSetupViewModel] is on. */
sealed interface SetupState

data object Welcome : SetupState

/** This device's [name] being edited; [error] when it was left blank or pairing under it timed out. */
data class Naming(val name: String, val error: Boolean) : SetupState

data class Pairing(val name: String, val session: PairingSession) : SetupState

data class Linked(val device: LinkPeer) : SetupState

/** Asking for notification access; [blocked] once the system no longer shows the request. */
data class Notifications(val device: LinkPeer, val blocked: Boolean) : SetupState

data class Done(val device: LinkPeer, val granted: Boolean) : SetupState

/** The system screen setup sent the user to, read by resume(). */
enum class ReturnScreen { NotificationAccess, AppInfo }
