package callbacks

import android.app.Activity
import androidx.activity.result.ActivityResultCallback
import app.androidlink.app.AndroidLinkApp

/**
 * The result of a runtime permission request made by an activity that has no screen of its own:
 * once the user has answered, the activity closes ([kind] 19, the watch-access request, whose
 * answer goes to the listener link/ActionTask kind 20 left on the container's WatchCalls).
 */
class PermissionCallback(val kind: Int, val activity: Activity) : ActivityResultCallback<Map<String, @JvmSuppressWildcards Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        val calls = (activity.application as? AndroidLinkApp)?.container?.watchCalls
        calls?.modeListener?.let { listener ->
            calls.modeListener = null
            listener(result.isNotEmpty() && result.values.all { it })
        }
        activity.finish()
    }
}
