package audio

/**
 * The phone's volume streams the Mac can see and set, with their wire names. The order matters:
 * VolumeFlingController maps streams to AudioManager streams by ordinal.
 */
enum class AudioStream(val wire: String) {
    Media("media"),
    Call("call"),
    Ring("ring"),
    Notification("notification"),
    Alarm("alarm");

    companion object {
        /** The stream with this wire name, or null for a name this version does not know. */
        fun of(wire: String): AudioStream? = entries.firstOrNull { it.wire == wire }
    }
}
