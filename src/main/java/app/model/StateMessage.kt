package app.model

import kotlinx.serialization.Serializable

/**
 * Every field except "on" is optional on the wire. Changing a default here also needs
 * StateSerializer's initial values and omit conditions changed to match.
 */
@Serializable(with = StateSerializer::class)
data class StateMessage(
    val on: Boolean,
    val source: String = "own",
    /** Epoch ms when DND ends; null = indefinite. */
    val until: Long? = null,
    val settable: Boolean = true,
    /** The sender's sync mode. */
    val sync: String = "both",
    /** Direction switches: may the mac change the phone's DND / the phone the mac's. */
    val macControlsPhone: Boolean = true,
    val phoneControlsMac: Boolean = true,
    /** Settings version (epoch ms). */
    val settingsAt: Long = 0,
) : DndMessage {
    override fun toString(): String =
        "State(on=$on, source=$source, until=$until, settable=$settable, sync=$sync" +
            ", macControlsPhone=$macControlsPhone, phoneControlsMac=$phoneControlsMac, settingsAt=$settingsAt)"
}
