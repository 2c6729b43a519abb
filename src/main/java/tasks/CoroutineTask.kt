@file:Suppress("UNCHECKED_CAST")

package tasks

import android.app.NotificationManager
import android.media.AudioManager
import android.os.Build
import androidx.compose.runtime.withFrameNanos
import app.volume.PhoneState
import app.volume.Volume
import audio.AudioStream
import audio.RingerMode
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import options.VolumeOptions
import volume.VolumeFlingController

/**
 * Coroutine bodies on a [VolumeFlingController] ([receiver]), picked by [kind]:
 * - 13 (its volume kind's refresh): 40 ms after a change, reads the phone's volumes and ringer and
 *   hands them to its listener. Without telephony only the media, notification and alarm streams
 *   are read; every ringer mode other than silent and vibrate counts as normal.
 * - 28 (its wheel kind waiting for the next delta): the next wheel delta from its queue, with
 *   frames kept running meanwhile so an animation in progress goes on.
 */
class CoroutineTask<R>(
    private val receiver: Any?,
    @Suppress("unused") private val continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> R {
    override suspend fun invoke(scope: CoroutineScope): R = when (kind) {
        13 -> {
            delay(40L)
            val controller = receiver as VolumeFlingController
            val audio = controller.target as AudioManager
            val volumes = AudioStream.entries
                .filter { controller.active || it == AudioStream.Media || it == AudioStream.Notification || it == AudioStream.Alarm }
                .map {
                    val type = VolumeFlingController.streamType(it)
                    Volume(
                        it.wire, audio.getStreamVolume(type), audio.getStreamMaxVolume(type), audio.isStreamMute(type),
                        if (Build.VERSION.SDK_INT >= 28) audio.getStreamMinVolume(type) else 0,
                    )
                }
            val ringer = when (audio.ringerMode) {
                AudioManager.RINGER_MODE_SILENT -> RingerMode.Silent
                AudioManager.RINGER_MODE_VIBRATE -> RingerMode.Vibrate
                else -> RingerMode.Normal
            }
            val granted = (controller.extra as NotificationManager).isNotificationPolicyAccessGranted
            (controller.handler as VolumeOptions).invoke(PhoneState(volumes, ringer.wire, granted))
            Unit as R
        }
        28 -> {
            val channel = (receiver as VolumeFlingController).target as ReceiveChannel<Any?>
            coroutineScope {
                val frames = launch { while (isActive) withFrameNanos { } }
                try {
                    channel.receive() as R
                } finally {
                    frames.cancel()
                }
            }
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
