package app.power

/** A Mac's power state as last reported. */
enum class PowerState { Awake, Asleep, Quit }

/** The power state a Mac last reported and when ([at], epoch milliseconds). */
data class PowerSnapshot(val state: PowerState, val at: Long)
