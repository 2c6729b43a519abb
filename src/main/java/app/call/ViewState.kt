/*
 * Screen state: optional info, the current phase (idle by default) and a list of levels.
 */
package app.call

import remotecamera.domain.Info

data class ViewState(
    val info: Info? = null,
    val phase: Phase = IdlePhase,
    val levels: List<Any> = emptyList(),
) {
    override fun toString(): String = "View(info=$info, phase=$phase, levels=$levels)"
}
