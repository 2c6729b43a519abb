/*
 * Adapts an ActionCallback to the platform's floating action-mode callback, forwarding creation,
 * item taps and destruction to it.
 */
package toolbar

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/** The platform's floating action-mode callback over an [ActionCallback]. */
class ActionModeCallbackWrapper(private val callback: ActionCallback) : ActionMode.Callback2() {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = callback.onCreate(mode, menu)

    /**
     * Returning false tells the platform the menu was not changed on prepare.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = callback.onItemClicked(mode, item)

    override fun onDestroyActionMode(mode: ActionMode) = callback.onDestroy(mode)
}
