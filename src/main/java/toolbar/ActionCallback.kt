package toolbar

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/** What a floating action mode shows (its items) and does (a tapped item, its end). */
interface ActionCallback {
    fun onCreate(mode: ActionMode, menu: Menu): Boolean

    fun onItemClicked(mode: ActionMode, item: MenuItem): Boolean

    fun onDestroy(mode: ActionMode)
}
