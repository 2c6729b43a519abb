package inputbridge

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * A side effect on a Compose host [view] (kind 0: the keyboard's input view). Kind 0 hands the
 * view's lifecycle and saved-state owners to its root view, as an input method's window does not
 * carry them and Compose looks them up from the root.
 */
class ViewAction(val view: View, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> {
                val root = view.rootView
                if (root !== view) {
                    if (root.findViewTreeLifecycleOwner() == null) {
                        root.setViewTreeLifecycleOwner(view.findViewTreeLifecycleOwner())
                    }
                    if (root.findViewTreeSavedStateRegistryOwner() == null) {
                        root.setViewTreeSavedStateRegistryOwner(view.findViewTreeSavedStateRegistryOwner())
                    }
                }
            }
        }
    }
}
