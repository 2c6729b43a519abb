/*
 * Asks the peer to switch DND on or off; SetSerializer leaves out until and only when they hold
 * their defaults.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable(with = SetSerializer::class)
data class SetMessage(
    val on: Boolean,
    val until: Long? = null,
    val only: Boolean = false,
) : DndMessage {
    override fun toString(): String = "Set(on=$on, until=$until, only=$only)"
}
