package app.input

import kotlinx.serialization.Serializable

/** The `input.mode` body ([InputModeCodec]): the chosen input mode by its wire name ([InputMode.key]). */
@Serializable
data class CommandMessage(val mode: String)
