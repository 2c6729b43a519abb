/*
 * Holds a single SleepReason as one kind of ConnectState.
 */
package app.androidlink.phonehome

import app.db.SleepReason

data class Away(val away: SleepReason): ConnectState
