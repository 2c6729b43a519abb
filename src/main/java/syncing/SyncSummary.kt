package syncing

/** What waits to be synced and when the last sync ran ([lastSync], as shown). */
data class SyncSummary(val pendingCount: Int, val lastSync: String)
