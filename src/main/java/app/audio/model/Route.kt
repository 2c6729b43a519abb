/*
 * Message carrying one required id, encoded by RouteSerializer.
 */
package app.audio.model

import kotlinx.serialization.Serializable

@Serializable(RouteSerializer::class)
data class Route(
    val id: String,
) : MediaMessage
