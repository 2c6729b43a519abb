package app.androidlink.link

import android.os.ParcelFileDescriptor
import app.androidlink.webrtc.StreamIoContinuation
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The open USB accessory stream of one cable link: the accessory's file descriptor, read and
 * written as two streams over it. [onClose] runs once the link lets the descriptor go.
 */
class UsbStream(
    val descriptor: ParcelFileDescriptor,
    val onClose: () -> Unit,
) {
    val input = FileInputStream(descriptor.fileDescriptor)
    val output = FileOutputStream(descriptor.fileDescriptor)

    /** How the link names this stream in its log lines. */
    val name: String = "USB"

    /** Reads what is there into [buffer], off the caller's thread; -1 once the stream has ended. */
    @Suppress("UNCHECKED_CAST")
    suspend fun read(buffer: ByteArray): Int =
        withContext(Dispatchers.IO, StreamIoContinuation(this, buffer, null, 0) as suspend CoroutineScope.() -> Int)
}
