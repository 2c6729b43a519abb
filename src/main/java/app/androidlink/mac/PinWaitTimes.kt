package app.androidlink.mac

/** The lockout lengths the PIN pad names before the Mac gives one ([LOCKOUT_DELAYS_MS]). */
val pinWaitTimes: List<Long> get() = LOCKOUT_DELAYS_MS
