/*
 * Draws a single full-width block, 48 dp tall with 12 dp rounded corners, in the theme's
 * surface-variant colour, where a row of content would sit.
 */
package placeholder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A blank row-sized block that holds the place of content not shown. */
@Composable
fun ContentPlaceholder(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so padding or width limits it sets bound the fixed height
    // and full width.
    Box(modifier.fillMaxWidth().height(48.dp).background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(12.dp)))
}
