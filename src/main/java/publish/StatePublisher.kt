package publish

import app.androidlink.link.LinkHost
import app.db.Fingerprint
import app.platform.ShareCallbacks
import app.volume.PhoneSound
import app.volume.PhoneState
import app.volume.SoundMessageCodec
import screencast.ScreenCapture

/**
 * R8-merged state sink, picked by [kind]: 3 sends the phone's sound to one Mac for the sound sync
 * of [target] (a [ScreenCapture]) as `phone.sound.state`, and notes it as the state that Mac has.
 */
class StatePublisher(private val kind: Int, private val target: Any) : (Any?, Any?) -> Unit {
    override fun invoke(key: Any?, value: Any?) {
        when (kind) {
            3 -> {
                val capture = target as ScreenCapture
                val peer = key as Fingerprint
                val sound = value as PhoneSound
                if (ShareCallbacks.send(capture.context as LinkHost, peer, SoundMessageCodec, PhoneState(sound.volumes, sound.ringMode.wire, sound.silentAllowed))) {
                    @Suppress("UNCHECKED_CAST")
                    (capture.notificationManager as LinkedHashMap<Any?, Any?>)[peer] = sound
                }
            }
            else -> throw IllegalArgumentException("no StatePublisher kind $kind")
        }
    }
}
