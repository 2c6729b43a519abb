package app.androidlink.mac

/** Wrong-PIN count, number of lockouts so far, and when the current lockout ends, if any. */
class PinLockout(val wrongAttempts: Int, val lockoutCount: Int, val until: Long?) {
    /** True while [until] is set and [now] is still before it. */
    fun isLockedAt(now: Long): Boolean = until != null && now < until

    /**
     * Equal only if until matches too, so null and a past timestamp count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PinLockout) return false
        if (wrongAttempts != other.wrongAttempts) return false
        if (lockoutCount != other.lockoutCount) return false
        if (until != other.until) return false
        return true
    }

    override fun hashCode(): Int {
        var result = wrongAttempts.hashCode()
        result = 31 * result + lockoutCount.hashCode()
        // A null until contributes 0, matching equals treating two nulls as equal.
        result = 31 * result + (until?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "PinLockout(wrong=$wrongAttempts, lockouts=$lockoutCount, until=$until)"
}
