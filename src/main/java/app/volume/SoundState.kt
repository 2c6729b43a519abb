/*
 * A serializable full sound snapshot in which only level is required. Every other field defaults
 * to off, zero, null or empty, and toString prints the snapshot as State(...).
 */
package app.volume

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
internal data class SoundState(
    val level: Int,
    val muted: Boolean = false,
    val alertLevel: Int = 0,
    val alertMuted: Boolean = false,
    val output: String? = null,
    val outputs: List<SoundOutput> = emptyList(),
): SoundMessage {
    override fun toString(): String =
        "State(level=$level, muted=$muted, alertLevel=$alertLevel, alertMuted=$alertMuted, output=$output, outputs=$outputs)"

    companion object {
        // Only the outputs element needs a non-primitive serializer
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(SoundOutput.serializer()) },
        )
    }
}
