/*
 * Reconnect state: name, optional progress, sleep reason and reachability flag.
 */
package app.compose.lambdas

import app.db.SleepReason

data class Reconnecting(
    val macName: String,
    val progress: Float?,
    val away: SleepReason? = null,
    val unreachable: Boolean = false,
) : ItemState
