package dndmodel

/** A Mac's do-not-disturb as it reported it: whether it is on, and whether the phone may change it. */
data class MacDndState(val enabled: Boolean, val available: Boolean)
