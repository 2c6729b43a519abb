package k0

/** The scope a screen's session launches its jobs in (q9/RemoteSession's watchers and timeouts). */
typealias PermissionHost = kotlinx.coroutines.CoroutineScope
