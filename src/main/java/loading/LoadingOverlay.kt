package loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalAppShapes
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.cancel
import resources.ic_timer

/**
 * A busy mark with Cancel ([onCancel]) on a dark chip, over what is loading. [scrim] also dims
 * the whole area behind it.
 */
@Composable
fun LoadingOverlay(modifier: Modifier, onCancel: () -> Unit, scrim: Boolean) {
    val chip = @Composable {
        Row(
            modifier.background(Color.Black.copy(alpha = 0.6f), LocalAppShapes.current.pill).padding(horizontal = 12.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A still busy mark: a spinning one would keep frames (and a test's clock) running while it shows.
            Icon(painterResource(Res.drawable.ic_timer), null, Modifier.size(20.dp), tint = Color.White)
            TextButton(onClick = onCancel) { Text(stringResource(Res.string.cancel), color = Color.White) }
        }
    }
    if (scrim) {
        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)), contentAlignment = Alignment.Center) { chip() }
    } else {
        chip()
    }
}
