/*
 * Holds one request's id, optional sender and name, compared by value.
 */
package app.androidlink.ringer

data class RingRequest(
    val id: String,
    val from: String?,
    val name: String,
)
