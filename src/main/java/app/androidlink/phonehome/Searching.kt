/*
 * A ConnectState naming the Mac and carrying its search flags.
 */
package app.androidlink.phonehome

import app.db.SleepReason
import app.power.PowerSnapshot

/**
 * MacRowItem counts this as reachable, and hides the status line, when away is null and seen is
 * set.
 */
internal data class Searching(
    val macName: String,
    val connecting: Boolean,
    val away: SleepReason?,
    val unreachable: Boolean,
    val seen: PowerSnapshot?,
    val failed: Boolean,
) : ConnectState
