/*
 * Provides a composable that embeds one of two activity-created Android views, chosen by an
 * integer type and laid out by the modifier the caller passes.
 */
package app.androidlink.actions2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.androidlink.MainActivity

/**
 * Hosts one of the activity's remote views.
 *
 * Type 0: `createRemoteView`; any other type: `createRemoteTouchSurface`.
 */
class RemoteViewContent(private val activity: MainActivity, private val contentType: Int) : @Composable (Modifier) -> Unit {

    @Composable
    override fun invoke(modifier: Modifier) {
        // Only 0 selects createRemoteView; 1 and any other value, negative ones included, build
        // the touch surface.
        when (contentType) {
            0 -> AndroidView(factory = activity::createRemoteView, modifier = modifier)
            else -> AndroidView(factory = activity::createRemoteTouchSurface, modifier = modifier)
        }
    }
}
