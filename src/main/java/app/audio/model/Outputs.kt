/*
 * List of outputs plus a switching mode that defaults to "device".
 */
package app.audio.model

import kotlinx.serialization.Serializable

@Serializable(with = OutputsSerializer::class)
data class Outputs(
    val outputs: List<Output> = emptyList(),
    val switching: String = "device",
) : MediaMessage
