// Stands in for the desktop computer program ("Mac"): the USB cable between it and the phone.
// The phone's end is a ParcelFileDescriptor as UsbManager.openAccessory gives it; the stand-in
// holds the other end of a loopback socket pair.
package standin.computer

import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileDescriptor
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel

/**
 * One cable: [computerEnd] is read and written by the stand-in; [phoneEnd] is what the phone's
 * accessory handler opens. Closing either end ends the stream for the other.
 */
class UsbCable {
    val computerEnd: SocketChannel
    private val phoneSocket: SocketChannel
    val phoneEnd: ParcelFileDescriptor

    init {
        val server = ServerSocketChannel.open().bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0))
        computerEnd = SocketChannel.open(server.localAddress)
        phoneSocket = server.accept()
        server.close()
        // The host's ParcelFileDescriptor is backed by a file; its descriptor is pointed at the
        // phone's socket, so the phone reads and writes the cable through the descriptor as it
        // does on a device.
        val file = File.createTempFile("usb-accessory", null)
        phoneEnd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE)
        file.delete()
        repoint(phoneEnd.fileDescriptor, socketFd(phoneSocket))
    }

    /** Pulls the plug on the computer's side. */
    fun close() {
        runCatching { computerEnd.close() }
    }

    private companion object {
        val unsafe: sun.misc.Unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe")
            .apply { isAccessible = true }.get(null) as sun.misc.Unsafe

        fun socketFd(channel: SocketChannel): Int {
            val field = Class.forName("sun.nio.ch.SocketChannelImpl").getDeclaredField("fdVal")
            @Suppress("DEPRECATION")
            return unsafe.getInt(channel, unsafe.objectFieldOffset(field))
        }

        fun repoint(descriptor: FileDescriptor, fd: Int) {
            @Suppress("DEPRECATION")
            unsafe.putInt(descriptor, unsafe.objectFieldOffset(FileDescriptor::class.java.getDeclaredField("fd")), fd)
        }
    }
}
