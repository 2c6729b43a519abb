/*
 * Returns the parent of a receiver cast to ViewParent; GET_PARENT is a shared instance.
 */
package w3

import android.view.ViewParent
import gg.Callback

class ViewParentGetter : Callback {
    override fun invoke(receiver: Any?): Any? =
        (receiver as ViewParent).parent

    companion object {
        val GET_PARENT: ViewParentGetter = ViewParentGetter()
    }

}
