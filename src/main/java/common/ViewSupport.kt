package common

import android.view.View
import androidx.core.view.SoftwareKeyboardControllerCompat

/**
 * A view's helper of one kind: for a view, its software keyboard (shown and hidden through
 * androidx.core's controller); for a drawing scope (kind 15), the scope it draws for.
 */
class ViewSupport {
    val kind: Int
    val owner: Any
    private val keyboard: SoftwareKeyboardControllerCompat?

    constructor(view: View) {
        kind = 0
        owner = view
        keyboard = SoftwareKeyboardControllerCompat(view)
    }

    constructor(kind: Int, owner: Any) {
        this.kind = kind
        this.owner = owner
        keyboard = null
    }

    fun showKeyboard() = keyboard?.show()

    fun hideKeyboard() = keyboard?.hide()
}
