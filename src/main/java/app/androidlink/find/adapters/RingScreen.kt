package app.androidlink.find.adapters

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.androidlink.app.AndroidLinkApp
import app.androidlink.coroutines.ReferenceInvoker
import app.ringing.RingingScreen
import app.ringing.RingingUiState

/**
 * The ringing screen for the ring going on: the asking Mac's name, the clock, the colour cycle and
 * the stop button. The activity closes once the ring stops, however it was stopped.
 */
@Composable
fun RingScreen(activity: RingActivity) {
    val ringer = (activity.application as AndroidLinkApp).container.findFeature.ringer
    val ring by ringer.stateUpdater.collectAsState()
    LaunchedEffect(ring) {
        if (ring == null) activity.finish()
    }
    val current = ring ?: return
    MaterialTheme(colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme()) {
        RingingScreen(
            RingingUiState(current.requests.last().name, phone = true, torch = current.torch, clock = activity.timeLabel()),
            onStop = { ReferenceInvoker(0, activity, RingActivity::class.java, "stopRinging", "stopRinging()V", 0, 0).invoke() },
        )
    }
}
