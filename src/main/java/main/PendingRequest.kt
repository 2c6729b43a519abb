package main

/** A permission request that waits for the user, for [permission] within [scope] (a peer id or feature). */
data class PendingRequest(val permission: String, val scope: String)
