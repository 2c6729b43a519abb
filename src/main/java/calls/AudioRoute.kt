/*
 * Serializable audio route with an id, a kind and a display name.
 */
package calls

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.androidlink.calls.domain.AudioRoute")
data class AudioRoute(
    val id: String,
    val kind: AudioRouteKind,
    val name: String,
)
