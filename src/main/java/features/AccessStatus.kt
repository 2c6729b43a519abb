package features

import access.message.Permission

/** Where a feature's access stands on this device. */
sealed interface AccessStatus {
    data object Checking : AccessStatus
    data object AwaitingApproval : AccessStatus
    data object Granted : AccessStatus
    data object Disabled : AccessStatus
    /** The feature needs a permission that is not given yet. */
    data class Unavailable(val reason: Permission) : AccessStatus
}
