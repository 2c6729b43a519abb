package app.androidlink.app

import android.content.Context
import android.media.AudioManager
import devices.VolumeStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The phone's volume keys turned to the connected Mac: [remotes] holds the Macs that take volume
 * steps, [enabled] the ones the user sent the keys to. After a burst of steps [syncVolume] asks
 * for the Mac's resulting volume.
 */
class VolumeKeys(context: Context, val scope: CoroutineScope) {
    val audioManager = context.getSystemService(AudioManager::class.java)!!
    val remotes = Remotes()
    val current = MutableStateFlow<String?>(null)
    val enabled = MutableStateFlow<Set<String>>(emptySet())
    var syncJob: Job? = null

    /** What a Mac reported about its volume; [volumeControl] is null when it did not say. */
    data class Status(val volume: Float?, val volumeControl: Boolean?)

    class Remote(val id: String, var lastStatus: Status? = null) {
        fun status(): Status? = lastStatus
    }

    /** The Macs' volume links; [steps] and [syncRequests] are carried to them by the link. */
    class Remotes {
        val devices: StateFlow<Map<String, Remote>> = MutableStateFlow(emptyMap())
        val steps = MutableSharedFlow<Pair<String, VolumeStep>>(extraBufferCapacity = 16)
        val syncRequests = MutableSharedFlow<String>(extraBufferCapacity = 4)

        fun send(device: String, step: VolumeStep) {
            steps.tryEmit(device to step)
        }
    }

    fun currentDevice(): String? = current.value

    fun isEnabled(device: String): Boolean = device in enabled.value

    fun isSupported(device: String): Boolean = remotes.devices.value.containsKey(device)

    suspend fun syncVolume(device: String) {
        // Waits for the burst to end; a new press cancels this job first.
        delay(300L)
        remotes.syncRequests.emit(device)
    }
}
