package app.remote.screen

import app.call.ViewState

internal class ScaleAction(private val fraction: Float, private val mode: Int) : (Any) -> Any {
    override fun invoke(target: Any): Any {
        when (mode) {
            0 -> {
                (target as androidx.compose.ui.graphics.GraphicsLayerScope).r(java.lang.Float.intBitsToFloat((target.A and 0xFFFFFFFFL).toInt()) * fraction)
                return Unit
            }
            else -> {
                // Any other mode expects a ViewState and returns an updated copy. Mode 0 returns
                // Unit.
                target as ViewState
                return target.copy(levels = rf.m_2.P0(32, rf.m_2.J0(target.levels, fraction)))
            }
        }
    }
}
