package app.androidlink.cameras

import app.db.Reachability
import org.junit.Assert.assertEquals
import org.junit.Test
import remotecamera.domain.CaptureFormat

/** The rule CameraController follows every five seconds of a watch: a relay slower than 250000 bytes a second carries audio alone. */
class WatchFormatTest {
    @Test
    fun aSlowRelayCarriesAudioOnly() {
        assertEquals(CaptureFormat.Audio, CaptureFormat.resolveMode(Reachability.Relayed, 200_000.0))
        assertEquals(CaptureFormat.Relay, CaptureFormat.resolveMode(Reachability.Relayed, 250_000.0))
        assertEquals(CaptureFormat.Relay, CaptureFormat.resolveMode(Reachability.Relayed, null))
        assertEquals(CaptureFormat.Full, CaptureFormat.resolveMode(Reachability.SameNetwork, 1_000.0))
    }
}
