package app.androidlink.coroutines

import app.androidlink.link.LinkHost
import app.volume.PhoneSound
import kotlinx.coroutines.CoroutineScope
import screencast.ScreenCapture

/** Work of the Macs' sound sync ([capture]); [kind] 13 publishes the phone's [sound] to every linked Mac. */
class ScopedTask(val capture: ScreenCapture, val sound: PhoneSound, val unused: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            else -> {
                capture.projectionManager = sound
                for (peer in (capture.context as LinkHost).peers.value) ScreenCapture.publishState(capture, peer.fingerprint)
            }
        }
    }
}
