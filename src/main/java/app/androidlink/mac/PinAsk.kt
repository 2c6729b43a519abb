/*
 * A serializable message that carries an optional retry time and an optional wait time.
 */
package app.androidlink.mac

import kotlinx.serialization.Serializable

@Serializable
internal data class PinAsk(
    val retryAt: Long? = null,
    val waitMs: Long? = null,
): RemoteMessage {
    companion object
}
