package sa

/**
 * The one live number shown in the stats notification (link setting `statsNumber`): round trip,
 * bitrate, frame rate or the network path. [key] is the stored name.
 */
enum class StatusCode(val key: String) {
    RoundTrip("round_trip"),
    Bitrate("bitrate"),
    FrameRate("frame_rate"),
    Network("network");

    companion object {
        /** The number shown when none was chosen. */
        val Default = RoundTrip

        /** The number stored under [key], or null for an unknown name. */
        fun byWireOrNull(key: String?): StatusCode? = entries.firstOrNull { it.key == key }
    }
}
