package app.androidlink.mac

/**
 * Outcome of checking a PIN against the stored one: [LockedUntil], [Wrong], or
 * `lockout.Allowed` when the PIN was right.
 */
interface LockResult
