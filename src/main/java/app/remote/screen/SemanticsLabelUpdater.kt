/*
 * Mode 0 sets an accessibility description that joins label and hint. Any other mode returns a
 * copy of LinkSettings with the label–hint pair added to seenApps.
 */
package app.remote.screen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.linksettings.LinkSettings

internal class SemanticsLabelUpdater(private val mode: Int, private val label: String, private val hint: String) : (Any) -> Any {
    override fun invoke(target: Any): Any {
        when (mode) {
            0 -> {
                val scope = target as SemanticsPropertyReceiver
                // For example, label "Volume" and hint "Double tap" give "Volume. Double tap".
                scope.contentDescription = label + ". " + hint
                return Unit
            }
            else -> {
                val settings = target as LinkSettings
                // The input settings are left as they are, and the caller gets the updated copy.
                return settings.copy(seenApps = settings.seenApps + Pair(label, hint))
            }
        }
    }
}
