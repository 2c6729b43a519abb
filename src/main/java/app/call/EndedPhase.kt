/*
 * A phase that carries the reason it ended, printed as Ended(reason=...).
 */
package app.call

data class EndedPhase(val reason: String) : Phase {
    override fun toString(): String = "Ended(reason=$reason)"
}
