package app.flow

/** An item a flow carries, ordered by its [value] (KindComparator kind 5). */
data class FlowItem(val value: Comparable<*>)
