/*
 * Runs one of three suspending repository operations for a device screen, chosen by the action
 * code given at construction. The string argument means something different for each code: a
 * pairing code to decode, a touch payload, or a value for setDown. The scope passed to invoke is
 * not used.
 */
package app.androidlink.app

import codec.decodeOrNull
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending device actions run on the repository of [owner], selected by [action].
 */
class DeviceHomeCoroutine(
        private val owner: AppViewModel,
        private val argument: String,
        private val unused: Any?,
        private val action: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = owner.repository
        when (action) {
            0 -> {
                // The device is read before decoding so that a failed decode can be matched
                // against the same device.
                val device = repository.currentDevice()
                val code = decodeOrNull(argument)
                // An undecodable code stops pairing only if the current device has not changed
                // since it was read, so a newer device's pairing state is left alone.
                if (code == null) {
                    if (device == repository.currentDevice()) {
                        repository.pairing.value = false
                    }
                } else {
                    // Pairing runs through runExclusive, so it goes through that call rather than
                    // straight to pair.
                    repository.runExclusive(Unit) { repository.pair(device, code) }
                }
            }
            1 -> repository.dispatchTouch(argument)
            else -> repository.setDown(argument)
        }
    }
}
