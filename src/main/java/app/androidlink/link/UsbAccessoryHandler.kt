package app.androidlink.link

import android.content.Context
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbManager
import android.os.ParcelFileDescriptor
import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the USB accessory the Mac attached through the cable: [attach] opens its file descriptor
 * and publishes it in [attached] for the stream link.
 */
class UsbAccessoryHandler(private val context: Context) {
    /** The attached accessory and its open descriptor. */
    data class Attached(val accessory: UsbAccessory, val fd: ParcelFileDescriptor)

    private val current = MutableStateFlow<Attached?>(null)
    val attached: StateFlow<Attached?> = current

    /** Opens [accessory]; a previously attached one is closed first. */
    fun attach(accessory: UsbAccessory) {
        val manager = context.getSystemService(UsbManager::class.java) ?: return
        val fd = try {
            manager.openAccessory(accessory)
        } catch (e: SecurityException) {
            Log.w(TAG, "no permission for the USB accessory", e)
            null
        } ?: return
        current.getAndUpdate(Attached(accessory, fd))?.let { closeQuietly(it.fd) }
    }

    private fun MutableStateFlow<Attached?>.getAndUpdate(next: Attached?): Attached? {
        while (true) {
            val prev = value
            if (compareAndSet(prev, next)) return prev
        }
    }

    private fun closeQuietly(fd: ParcelFileDescriptor) {
        try {
            fd.close()
        } catch (_: Exception) {
        }
    }

    companion object {
        private const val TAG = "UsbAccessory"
    }
}
