/*
 * Holds one ScreenPhase value with eight fields describing typed count, remember choice, tries,
 * wrong count, wait countdown and checking flag. equals, hashCode and toString are written over
 * all eight fields, so instances with equal fields compare equal and hash alike.
 */
package app.remote.screen

class PinState(
    val typed: Int,
    val remember: Boolean,
    val triesLeft: Int?,
    val nextWaitMinutes: Int,
    val wrong: Int,
    val waitSeconds: Int?,
    val waitTotalSeconds: Int?,
    val checking: Boolean,
) : ScreenPhase {

    /**
     * Any non-null waitSeconds counts as waiting, 0 included; waitTotalSeconds does not affect
     * this.
     */
    val isWaiting: Boolean
        get() = this.waitSeconds != null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PinState) return false
        return this.typed == other.typed &&
            this.remember == other.remember &&
            this.triesLeft == other.triesLeft &&
            this.nextWaitMinutes == other.nextWaitMinutes &&
            this.wrong == other.wrong &&
            this.waitSeconds == other.waitSeconds &&
            this.waitTotalSeconds == other.waitTotalSeconds &&
            this.checking == other.checking
    }

    /**
     * Nullable fields add 0 when null, so null and 0 hash alike while equals still tells them
     * apart.
     */
    override fun hashCode(): Int {
        var result = this.typed.hashCode()
        result = result * 31 + this.remember.hashCode()
        result = result * 31 + (this.triesLeft?.hashCode() ?: 0)
        result = result * 31 + this.nextWaitMinutes
        result = result * 31 + this.wrong
        result = result * 31 + (this.waitSeconds?.hashCode() ?: 0)
        result = result * 31 + (this.waitTotalSeconds?.hashCode() ?: 0)
        result = result * 31 + this.checking.hashCode()
        return result
    }

    override fun toString(): String {
        // The text starts with Pin rather than the class name.
        return "Pin(typed=$typed, remember=$remember, triesLeft=$triesLeft, nextWaitMinutes=$nextWaitMinutes, wrong=$wrong" +
            ", waitSeconds=$waitSeconds, waitTotalSeconds=$waitTotalSeconds, checking=$checking)"
    }
}
