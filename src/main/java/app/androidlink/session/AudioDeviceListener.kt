package app.androidlink.session

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo

/** Republishes the output list whenever audio devices are added or removed. */
class AudioDeviceListener(private val scanner: RouteScanner) : AudioDeviceCallback() {
    /**
     * Both events rebuild the whole list and ignore the arrays. publish() does nothing until
     * started.
     */
    override fun onAudioDevicesAdded(added: Array<out AudioDeviceInfo>) = scanner.publish()
    override fun onAudioDevicesRemoved(removed: Array<out AudioDeviceInfo>) = scanner.publish()
}
