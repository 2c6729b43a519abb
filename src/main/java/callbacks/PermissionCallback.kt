package callbacks

import android.app.Activity
import androidx.activity.result.ActivityResultCallback

/**
 * The result of a runtime permission request made by an activity that has no screen of its own:
 * once the user has answered, the activity closes ([kind] 19, the watch-access request).
 */
class PermissionCallback(val kind: Int, val activity: Activity) : ActivityResultCallback<Map<String, @JvmSuppressWildcards Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        activity.finish()
    }
}
