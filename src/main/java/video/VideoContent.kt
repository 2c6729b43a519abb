package video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import app.androidlink.remote.ui.PictureSizeEmitter
import app.androidlink.remote.ui.RemoteScreenEvent
import app.remote.screen.RemoteScreenUiState
import app.remote.screen.ShowingState
import kotlinx.coroutines.CoroutineScope

/**
 * The content of the remote screen's video frame, in the R8 style of one class with a kind that
 * picks the body (ComposeContent uses kind 6; the tree calls no other).
 *
 * Kind 6: the frame's size goes to [onEvent] as PictureSized (in dp, each time it changes, through
 * the first commit's PictureSizeEmitter), then [content] (the stream's view) fills the frame; while
 * the stream waits to reconnect it is dimmed.
 */
class VideoContent(
    private val screen: RemoteScreenUiState,
    private val onEvent: (RemoteScreenEvent) -> Unit,
    private val content: @Composable () -> Unit,
    private val showing: ShowingState,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        when (kind) {
            else -> with(scope) {
                val box = c_2(LocalDensity.current, constraints)
                LaunchedEffect(maxWidth, maxHeight, block = PictureSizeEmitter(onEvent, box, null) as suspend CoroutineScope.() -> Unit)
                Box(Modifier.fillMaxSize()) {
                    content()
                    if (showing.reconnecting) Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)))
                }
            }
        }
    }
}
