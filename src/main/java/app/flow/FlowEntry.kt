package app.flow

/** An entry a flow carries, ordered by its [value] (KindComparator kind 6). */
data class FlowEntry(val value: Comparable<*>)
