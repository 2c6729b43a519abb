package app.ring

/** Saved ring volume and filter; either may be null. */
data class RingSaved(val volume: Int?, val filter: Int?)
