/*
 * Shows Material's indeterminate spinner with a thin 2 dp stroke, sized and placed by the caller's
 * modifier.
 */
@file:JvmName("Indicators")

package layout

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** An indeterminate loading spinner in [modifier]'s bounds. */
@Composable
fun spinner(modifier: Modifier) {
    CircularProgressIndicator(modifier, strokeWidth = 2.dp)
}
