/*
 * App entry with required id and name and an icon defaulting to null.
 */
package app.messaging.model

import kotlinx.serialization.Serializable

@Serializable(with = TvAppSerializer::class)
data class TvApp(
    val id: String,
    val name: String,
    val icon: String? = null,
)
