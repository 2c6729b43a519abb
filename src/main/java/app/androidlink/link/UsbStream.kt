package app.androidlink.link

import android.os.ParcelFileDescriptor
import app.androidlink.webrtc.StreamIoContinuation
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The open USB accessory stream of one cable link: the accessory's file descriptor, read and
 * written as two streams over it (or any duplex pair of streams, with no descriptor). [onClose] runs once the link lets the descriptor go.
 */
class UsbStream(
    val descriptor: ParcelFileDescriptor?,
    val input: InputStream,
    val output: OutputStream,
    val onClose: () -> Unit,
) {
    constructor(descriptor: ParcelFileDescriptor, onClose: () -> Unit) :
        this(descriptor, FileInputStream(descriptor.fileDescriptor), FileOutputStream(descriptor.fileDescriptor), onClose)

    /** Lets the stream go: the descriptor, or both streams when there is none. */
    fun close() {
        if (descriptor != null) descriptor.close() else { input.close(); output.close() }
    }

    /** How the link names this stream in its log lines. */
    val name: String = "USB"

    /** Reads what is there into [buffer], off the caller's thread; -1 once the stream has ended. */
    @Suppress("UNCHECKED_CAST")
    suspend fun read(buffer: ByteArray): Int =
        withContext(Dispatchers.IO, StreamIoContinuation(this, buffer, null, 0) as suspend CoroutineScope.() -> Int)
}
