package app.sync2

/**
 * How a sync with the account ended: [Synced]; [Removed], this device was removed from the
 * account elsewhere; [Gone], the account itself is gone.
 */
enum class SyncState {
    Synced,
    Removed,
    Gone,
}
