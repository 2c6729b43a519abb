/*
 * Holds an open flag and an optional pull amount together.
 */
package app.devicehome2

data class State2(
    val open: Boolean,
    val pull: Float?,
)
