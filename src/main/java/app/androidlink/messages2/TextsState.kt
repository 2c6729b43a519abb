package app.androidlink.messages2

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a state can be built with no arguments.
 */
@Serializable
data class TextsState(
    val reading: Boolean = false,
    val sending: Boolean = false,
    val sims: List<Sim> = emptyList(),
    val defaultSim: Int? = null,
    val app: String? = null,
    val appName: String? = null,
)
