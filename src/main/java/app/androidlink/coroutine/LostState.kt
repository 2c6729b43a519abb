/*
 * Value holding a name, an optional SleepReason and an unreachable flag; declares no supertype.
 */
package app.androidlink.coroutine

import app.db.SleepReason

data class LostState(
    val name: String,
    val away: SleepReason?,
    val unreachable: Boolean,
)
