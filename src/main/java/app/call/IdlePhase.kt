package app.call

/** No watch is running. */
object IdlePhase : Phase {
    override fun toString(): String = "Idle"
}
