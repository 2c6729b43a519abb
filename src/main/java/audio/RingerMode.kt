package audio

/**
 * The phone's ringer mode, with its wire name (PhoneState.ringMode, PhoneSet.ringMode). The order
 * matters: VolumeFlingController maps modes to AudioManager ringer modes by ordinal.
 */
enum class RingerMode(val wire: String) {
    Normal("normal"),
    Vibrate("vibrate"),
    Silent("silent");

    companion object {
        /** The mode with this wire name, or null for a name this version does not know. */
        fun of(wire: String): RingerMode? = entries.firstOrNull { it.wire == wire }
    }
}
