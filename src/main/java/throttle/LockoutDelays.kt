package throttle

/** The lockout lengths after five wrong PINs, growing with each lockout ([app.androidlink.mac.LOCKOUT_DELAYS_MS]). */
object LockoutDelays {
    val LOCKOUT_DELAYS_MS: List<Long> get() = app.androidlink.mac.LOCKOUT_DELAYS_MS
}
