/*
 * Single output entry; only name has a default, the empty string.
 */
package app.audio.model

import kotlinx.serialization.Serializable

@Serializable(OutputSerializer::class)
data class Output(
    val id: String,
    val name: String = "",
    val kind: String,
    val state: String,
)
