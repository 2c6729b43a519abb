/*
 * Wraps an action so each call first reports a press, named by the lowercased role or "clickable",
 * and then runs the action.
 */
package app.ui.widgets

import androidx.compose.ui.semantics.Role
import java.util.Locale

class ClickAction(
    val onClick: AnalyticsTracker,
    val role: Role?,
    val onAction: Function0<Unit>,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        val name = role?.toString()?.lowercase(Locale.ROOT) ?: "clickable"
        onClick.trackPress(name)
        onAction()
    }
}
