package app.db

import kotlinx.serialization.Serializable

/**
 * With default settings, again=false and v=1 may be omitted and restored on decode.
 */
@Serializable
data class Hi(
    val fingerprint: String,
    val kind: String,
    val again: Boolean = false,
    val v: Int = 1,
) : Message {
    /** The protocol version, sent as `v`. */
    val version: Int get() = v
}
