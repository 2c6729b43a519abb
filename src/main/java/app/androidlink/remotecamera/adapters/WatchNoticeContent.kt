/*
 * Builds the content of a screen that asks the user whether a requester may watch. content wraps
 * WatchNotice in MaterialTheme and turns its answer into actions: allowing completes the
 * notifier's pending reply with true and finishes the activity, while denying runs ActionTask kind
 * 21 on the notifier and activity. WatchNotice reads the request from the notifier's callFlow, so
 * the shown name follows whatever request that flow holds.
 */
package app.androidlink.remotecamera.adapters

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.androidlink.R
import app.androidlink.link.ActionTask
import peer.CameraRequestNotifier

/** [WatchNoticeActivity]'s content: who asks to watch, and the user's answer to the pending request. */
object WatchNoticeContent {
    /**
     * JvmStatic lets Java callers reach content without going through the object's INSTANCE.
     */
    @JvmStatic
    fun content(notifier: CameraRequestNotifier, activity: Activity): Function2<Composer, Int, Unit> {
        // If no reply is pending, the ?. call skips completing it, but the activity still
        // finishes.
        val ui: @Composable () -> Unit = { MaterialTheme { WatchNotice(notifier) { allowed -> if (allowed) { notifier.pendingReply?.complete(true); activity.finish() } else ActionTask(21, notifier, activity)() } } }
        @Suppress("UNCHECKED_CAST")
        return ui as Function2<Composer, Int, Unit>
    }
}

@Composable
internal fun WatchNotice(notifier: CameraRequestNotifier, answer: (Boolean) -> Unit) {
    val request by notifier.callFlow.collectAsState()
    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.safeDrawingPadding().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // With no request yet, the title gets an empty name instead of null.
            Text(stringResource(R.string.cameras_request_title, request?.name.orEmpty()), style = MaterialTheme.typography.headlineSmall)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = { answer(false) }) { Text(stringResource(R.string.camera_consent_deny)) }
                TextButton(onClick = { answer(true) }) { Text(stringResource(R.string.camera_consent_allow)) }
            }
        }
    }
}
