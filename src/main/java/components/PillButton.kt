/*
 * A pill-shaped button whose text and container colours fade whenever its tone changes. It stops
 * taking taps while loading and swaps its icon for a spinner. It also shows a count badge after
 * the label.
 */
package components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Badge
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import widgets.textColor

/**
 * A round-ended button: [icon] (or a spinner while [loading]) and [label] in [tone]'s colour, a
 * [badgeCount] badge when above 0. A change of tone fades over [fadeMillis]; it lifts by [elevation] dp.
 */
@Composable
fun PillButton(
    elevation: Float,
    badgeCount: Int,
    fadeMillis: Int,
    onClick: () -> Unit,
    modifier: Modifier?,
    label: String,
    tone: ButtonTone,
    icon: Painter?,
    enabled: Boolean,
    loading: Boolean,
) {
    // Animates toward the tone's text colour over fadeMillis. On first composition it starts at
    // the target, so only later tone changes fade.
    val content by animateColorAsState(tone.textColor(), tween(fadeMillis))
    // Only ButtonTone.Primary gets primaryContainer; every other tone falls to surfaceVariant.
    val container by animateColorAsState(
        if (tone == ButtonTone.Primary) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant,
        tween(fadeMillis),
    )
    // A null modifier falls back to Modifier. The button is disabled while loading even when
    // enabled is true, and the Float elevation is converted to dp for the shadow.
    Surface(
        onClick,
        (modifier ?: Modifier).heightIn(min = 40.dp),
        enabled = enabled && !loading,
        shape = CircleShape,
        color = container,
        contentColor = content,
        shadowElevation = elevation.dp,
    ) {
        Row(
            Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The spinner takes the icon's 18 dp slot, so a button with an icon keeps its label in
            // place when loading starts.
            if (loading) {
                CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
            } else if (icon != null) {
                // No content description: the label text already names the button.
                Icon(icon, null, Modifier.size(18.dp))
            }
            Text(label, style = MaterialTheme.typography.labelLarge)
            // Only a positive count shows a badge, so 0 or a negative count shows none. The number
            // is printed as is, e.g. 120 shows "120".
            if (badgeCount > 0) Badge { Text("$badgeCount") }
        }
    }
}
