package toolbar

import android.app.Activity
import android.view.ActionMode

/** Where a floating action mode is shown: the [activity] it starts on, and the mode it shows now. */
class ActionModeHost(val activity: Activity) {
    var currentMode: ActionMode? = null
}
