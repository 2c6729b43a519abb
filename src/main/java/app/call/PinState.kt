/*
 * Pin-entry phase: wrong count, tries left, current and next wait lengths, wait deadline and a
 * checking flag; the next wait defaults to 60000 ms.
 */
package app.call

data class PinState(
    val triesLeft: Int? = null,
    val nextWaitMs: Long = 60000L,
    val wrong: Int = 0,
    val waitUntil: Long? = null,
    val waitMs: Long? = null,
    val checking: Boolean = false,
) : Phase {
    override fun toString(): String =
        "Pin(triesLeft=$triesLeft, nextWaitMs=$nextWaitMs, wrong=$wrong, waitUntil=$waitUntil, waitMs=$waitMs" +
            ", checking=$checking)"
}
