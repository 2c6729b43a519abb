package access.message

/** Why a feature is blocked for a Mac; AccessMessageCodec.blocked turns it into the wire Block. */
sealed interface BlockReason {
    /** The feature is turned off on the phone. */
    data object Disabled : BlockReason

    /** A permission the feature needs is not granted. */
    data class MissingPermission(val permission: Permission) : BlockReason

    /** The user has to approve the Mac first. */
    data object NeedsApproval : BlockReason

    /** Another Mac is using the feature. */
    data object Busy : BlockReason

    /** This phone cannot offer the feature. */
    data object Unsupported : BlockReason
}
