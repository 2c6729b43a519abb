/*
 * A serializable request in which every value is optional, so a sender sets only what should
 * change. toString prints it as Set(...) with every field, nulls included.
 */
package app.volume

import kotlinx.serialization.Serializable

@Serializable
internal data class SoundSetState(
    val level: Int? = null,
    val step: Int? = null,
    val muted: Boolean? = null,
    val alert: Int? = null,
    val alertMuted: Boolean? = null,
    val output: String? = null,
    val quiet: Boolean = false,
): SoundMessage {
    override fun toString(): String =
        "Set(level=$level, step=$step, muted=$muted, alert=$alert, alertMuted=$alertMuted, output=$output, quiet=$quiet)"

    companion object
}
