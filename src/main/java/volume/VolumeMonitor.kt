package volume

import android.app.Application
import android.content.IntentFilter
import android.media.AudioManager
import androidx.core.content.ContextCompat
import app.androidlink.actions2.AppEventReceiver
import app.volume.PhoneSet
import app.volume.Ring
import app.volume.StreamLevel
import app.volume.StreamMuted
import audio.AudioStream
import audio.RingerMode

/**
 * What the phone's sound toward the computers needs beyond [controller], VolumeFlingController's
 * volume kind (which sets the volumes and ringer and reads them back to its listener): following the
 * system's volume and ringer broadcasts, and a computer's `phone.sound.set` made into its changes.
 */
class VolumeMonitor(private val application: Application, val controller: VolumeFlingController) {
    /** Follows the system's volume and ringer changes (AppEventReceiver kind 4 on [controller]), and reads the state once. */
    fun start() {
        val filter = IntentFilter("android.media.VOLUME_CHANGED_ACTION").apply { addAction(AudioManager.RINGER_MODE_CHANGED_ACTION) }
        ContextCompat.registerReceiver(application, AppEventReceiver(4, controller), filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        controller.refresh()
    }

    /** A computer's `phone.sound.set`: a stream's level and/or mute, and/or the ringer; unknown names are skipped. */
    fun apply(set: PhoneSet) {
        val stream = set.stream?.let { AudioStream.of(it) }
        if (stream != null && set.level != null) controller.apply(StreamLevel(stream, set.level))
        if (stream != null && set.muted != null) controller.apply(StreamMuted(stream, set.muted))
        set.ringMode?.let { RingerMode.of(it) }?.let { controller.apply(Ring(it)) }
    }
}
