package layout

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.androidlink.app.ScreenModels

/** The home screen while the link to the computer is paused (app/HomeScreen's reconnecting state). */
@Composable
fun ReconnectingScreen(state: ScreenModels) {
    Text("Paused", style = MaterialTheme.typography.titleMedium)
}
