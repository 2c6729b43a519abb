package app.androidlink.mac

import app.androidlink.input.domain.InputEvent

/**
 * The modifier state of the Mac keyboard.
 */
internal data class MacModifiers(
    val on: Set<ModifierKey> = emptySet(),
    val capsLock: Boolean = false,
    val held: Set<ModifierKey> = emptySet(),
    val wasOn: Set<ModifierKey> = emptySet(),
    val used: Set<ModifierKey> = emptySet(),
    /** Modifiers currently down on the Mac. */
    val down: Set<ModifierKey> = emptySet(),
) {
    /**
     * Releases every modifier of [down] that is not [held], adding one key-up event per
     * release to [events]. The returned state keeps only held modifiers [on], marks the
     * held ones as [used] and records what is still down.
     */
    fun release(down: Set<ModifierKey>, events: ArrayList<InputEvent>): MacModifiers {
        var remaining = down
        // Sorted by key code so the key-up order stays fixed, whatever the set's iteration order.
        for (key in down.filter { it !in held }.sortedBy { it.keyCode }) {
            remaining = remaining - key
            // The flags already exclude this key, so the last release carries only the held
            // modifiers' flags.
            events.add(InputEvent.MacKeystroke(false, key.keyCode, flags(remaining)))
        }
        return copy(on = on intersect held, used = used + held, down = remaining)
    }

    /** The modifiers whose down went to the Mac ([down]). */
    val sent: Set<ModifierKey> get() = down

    companion object {
        /** The flags of [modifiers] as the Mac's events carry them ([flags]). */
        fun maskOf(modifiers: Set<ModifierKey>): Long = flags(modifiers)

        /** The combined Mac modifier flags of [modifiers]. */
        fun flags(modifiers: Set<ModifierKey>): Long {
            // An empty set yields zero flags.
            var flags = 0L
            for (key in modifiers) {
                flags = flags or key.flags
            }
            return flags
        }
    }
}
