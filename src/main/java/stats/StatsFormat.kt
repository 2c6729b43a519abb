package stats

import java.util.Locale

/** A round trip in milliseconds, rounded: "42 ms". */
fun formatRoundTrip(ms: Double): String = "${Math.round(ms)} ms"

/** A bitrate in megabits per second, one decimal: "6.0 Mb/s". */
fun formatBitrate(mbps: Double): String = String.format(Locale.getDefault(), "%.1f Mb/s", mbps)

/** A frame rate, rounded: "30 fps". */
fun formatFrameRate(fps: Double): String = "${Math.round(fps)} fps"
