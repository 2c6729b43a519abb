package volume

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.androidlink.actions2.AppEventReceiver
import app.volume.PhoneSet
import app.volume.PhoneState
import app.volume.Ring
import app.volume.StreamLevel
import app.volume.StreamMuted
import app.volume.Volume
import app.volume.VolumeEvent
import audio.AudioStream
import audio.RingerMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The phone's volumes and ringer as the computers see and set them (`phone.sound.state`,
 * `phone.sound.set`): [apply] makes a change through AudioManager, and after every change (the
 * system's volume and ringer broadcasts too) the settled state goes to [listener]. Without
 * telephony only the media, notification and alarm streams are reported.
 * (VolumeFlingController's volume part, which R8 merged with scrolling and profile code.)
 */
class VolumeMonitor(private val application: Application, private val scope: CoroutineScope, val listener: (PhoneState) -> Unit) {
    val source: AudioManager = application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val notificationManager: NotificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val allStreams = application.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

    /** The scope the peers' sound jobs run in (a9.PeerEventHandler kind 5 reads it under ScreenCapture's name). */
    val sharingState: CoroutineScope get() = scope

    /** Runs when the silent ringer is asked for without do-not-disturb access; the ringer stays. */
    var onPolicyAccessNeeded: () -> Unit = {}

    /** The last state read, null before the first. */
    @Volatile var state: PhoneState? = null
        private set

    private var job: Job? = null
    private val receiver = AppEventReceiver(4, this)

    /** Follows the system's volume and ringer changes, and reads the state once. */
    fun start() {
        val filter = IntentFilter("android.media.VOLUME_CHANGED_ACTION").apply { addAction(AudioManager.RINGER_MODE_CHANGED_ACTION) }
        ContextCompat.registerReceiver(application, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        refresh()
    }

    /** A computer's `phone.sound.set`: a stream's level and/or mute, and/or the ringer; unknown names are skipped. */
    fun apply(set: PhoneSet) {
        val stream = set.stream?.let { AudioStream.of(it) }
        if (stream != null && set.level != null) apply(StreamLevel(stream, set.level))
        if (stream != null && set.muted != null) apply(StreamMuted(stream, set.muted))
        set.ringMode?.let { RingerMode.of(it) }?.let { apply(Ring(it)) }
    }

    fun apply(change: VolumeEvent) {
        // Failures from the audio service are swallowed; the state is read again after each change.
        when (change) {
            is StreamLevel -> runCatching { source.setStreamVolume(streamOf(change.stream), change.level, 0) }
            is StreamMuted -> runCatching {
                source.adjustStreamVolume(streamOf(change.stream), if (change.muted) AudioManager.ADJUST_MUTE else AudioManager.ADJUST_UNMUTE, 0)
            }
            is Ring -> if (change.mode == RingerMode.Silent && !notificationManager.isNotificationPolicyAccessGranted) {
                onPolicyAccessNeeded()
            } else {
                runCatching {
                    source.ringerMode = when (change.mode) {
                        RingerMode.Normal -> AudioManager.RINGER_MODE_NORMAL
                        RingerMode.Vibrate -> AudioManager.RINGER_MODE_VIBRATE
                        RingerMode.Silent -> AudioManager.RINGER_MODE_SILENT
                    }
                }
            }
        }
        refresh()
    }

    /** Reads the state 40 ms from now and hands it on; a call while a read is pending is dropped. */
    fun refresh() {
        if (job?.isActive == true) return
        job = scope.launch {
            delay(40L)
            val now = read()
            state = now
            listener(now)
        }
    }

    fun read(): PhoneState {
        val volumes = AudioStream.entries
            .filter { allStreams || it == AudioStream.Media || it == AudioStream.Notification || it == AudioStream.Alarm }
            .map {
                val type = streamOf(it)
                Volume(
                    it.wire, source.getStreamVolume(type), source.getStreamMaxVolume(type), source.isStreamMute(type),
                    if (Build.VERSION.SDK_INT >= 28) source.getStreamMinVolume(type) else 0,
                )
            }
        // Every mode other than silent and vibrate counts as normal.
        val ringer = when (source.ringerMode) {
            AudioManager.RINGER_MODE_SILENT -> RingerMode.Silent
            AudioManager.RINGER_MODE_VIBRATE -> RingerMode.Vibrate
            else -> RingerMode.Normal
        }
        return PhoneState(volumes, ringer.wire, notificationManager.isNotificationPolicyAccessGranted)
    }

    companion object {
        @JvmStatic
        fun streamOf(stream: AudioStream): Int = when (stream) {
            AudioStream.Media -> AudioManager.STREAM_MUSIC
            AudioStream.Call -> AudioManager.STREAM_VOICE_CALL
            AudioStream.Ring -> AudioManager.STREAM_RING
            AudioStream.Notification -> AudioManager.STREAM_NOTIFICATION
            AudioStream.Alarm -> AudioManager.STREAM_ALARM
        }
    }
}
