package sa

/**
 * Recent samples of round trip, bitrate and frame rate.
 */
data class StatsHistory(val roundTripMs: List<Double>, val mbps: List<Double>, val fps: List<Double>) {
    companion object {
        /**
         * Shared starting value with no samples in any series.
         */
        val EMPTY: StatsHistory = StatsHistory(emptyList(), emptyList(), emptyList())
    }
}
