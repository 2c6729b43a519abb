package app.androidlink.mac

import app.androidlink.input.domain.InputEvent

/**
 * One step: the modifier state and the Mac input events that belong to it.
 */
internal data class Step(
    /** The modifier state of this step. */
    val modifiers: MacModifiers,
    /** The Mac events for this step, in order. */
    val events: List<InputEvent>,
) {
    /** The state after this step ([modifiers]). */
    val updated: MacModifiers get() = modifiers
}
