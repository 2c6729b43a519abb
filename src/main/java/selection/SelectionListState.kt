package selection

/** A list whose [items] can be picked; [selected] holds the picked ids. */
data class SelectionListState(val items: List<String>, val selected: Set<String>) {
    val allSelected: Boolean get() = items.isNotEmpty() && selected.containsAll(items)
}

/** What the selection header's button asks. */
sealed interface SelectionEvent {
    data object SelectAll : SelectionEvent
    data object DeselectAll : SelectionEvent
}
