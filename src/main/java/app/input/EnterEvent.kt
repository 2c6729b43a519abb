package app.input

/**
 * Input carrying the Crossing at which the pointer entered.
 */
data class EnterEvent(val crossing: Crossing) : Input {
  override fun toString() = "Enter(crossing=$crossing)"
}
