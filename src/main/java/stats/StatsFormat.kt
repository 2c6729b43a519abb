package stats

import java.util.Locale

/** A round trip in milliseconds, rounded: "42 ms". */
fun formatRoundTrip(ms: Double): String = "${Math.round(ms)} ms"

/** A bitrate in megabits per second, one decimal: "6.0 Mb/s". */
fun formatBitrate(mbps: Double): String = String.format(Locale.getDefault(), "%.1f Mb/s", mbps)

/** A frame rate, rounded: "30 fps". */
fun formatFrameRate(fps: Double): String = "${Math.round(fps)} fps"

typealias QualityLevel = sa.QualityLevel

/** Which way a video stream flows: [sa.VideoDirection.Sending] is to the device. */
typealias StreamDirection = sa.VideoDirection

/** A rate in megabits per second, one decimal: "6.0 Mbps". */
fun formatMbps(mbps: Double): String = String.format(Locale.ROOT, "%.1f Mbps", mbps)

/** A round trip in milliseconds, rounded: "42 ms". */
fun formatMetric(ms: Double): String = "${Math.round(ms)} ms"

/** A frame rate, rounded: "30 fps". */
fun formatRate(fps: Double): String = "${Math.round(fps)} fps"

/** A byte count in B, kB, MB or GB (one decimal past bytes): "1.5 MB". */
fun formatTotal(count: Long): String = when {
    count >= 1_000_000_000L -> String.format(Locale.ROOT, "%.1f GB", count / 1e9)
    count >= 1_000_000L -> String.format(Locale.ROOT, "%.1f MB", count / 1e6)
    count >= 1_000L -> String.format(Locale.ROOT, "%.1f kB", count / 1e3)
    else -> "$count B"
}
