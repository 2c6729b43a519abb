package runtime

/** What VolumeFlingController's volume kind runs when the silent ringer is asked for without do-not-disturb access. */
typealias RequestPolicyAccess = () -> Unit
