package a0

import selection.SelectionEvent
import selection.SelectionListState

/** The select-all button's click: with every item picked it deselects all, else it selects all. */
class q_2(private val kind: Int, private val onEvent: (Any?) -> Unit, private val state: SelectionListState) : () -> Unit {
    override fun invoke() {
        onEvent(if (state.allSelected) SelectionEvent.DeselectAll else SelectionEvent.SelectAll)
    }
}
