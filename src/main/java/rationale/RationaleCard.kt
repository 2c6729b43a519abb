/*
 * Draws a permission rationale as a Material 3 card: the title, the body 16 dp below it, then an
 * end-aligned row of two text buttons that report the choice through onResult. It keeps no state,
 * so what follows either tap is up to the caller.
 */
package rationale

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The card explaining a [Rationale]; [onResult] gets true for "Continue", false for "Not now". */
@Composable
fun RationaleCard(rationale: Rationale, onResult: (Boolean) -> Unit) {
    Card {
        Column(Modifier.padding(24.dp)) {
            Text(rationale.title, style = MaterialTheme.typography.titleLarge)
            Text(rationale.body, Modifier.padding(top = 16.dp), style = MaterialTheme.typography.bodyMedium)
            Row(Modifier.fillMaxWidth().padding(top = 24.dp), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = { onResult(false) }) { Text("Not now") }
                // Placed last so Continue sits at the far end of the row; every tap calls onResult
                // again, including repeated taps.
                TextButton(onClick = { onResult(true) }) { Text("Continue") }
            }
        }
    }
}
