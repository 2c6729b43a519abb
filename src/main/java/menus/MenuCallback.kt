package menus

import androidx.compose.runtime.MutableState

/** A menu entry's click: it closes the menu ([menuOpen]) and shows the confirmation ([confirmVisible]). */
class MenuCallback(
    private val menuOpen: MutableState<Boolean>,
    private val confirmVisible: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        confirmVisible.value = true
    }
}
