package find

/** The ring's timing, in milliseconds. */
object RingTiming {
    /** From the ring screen showing to the sound and vibration starting. */
    const val START_DELAY = 500L

    /** One step of the flashlight's blinking (on, then off). */
    const val POLL_DELAY = 500L
}
