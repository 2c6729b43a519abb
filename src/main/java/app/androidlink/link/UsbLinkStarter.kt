package app.androidlink.link

import android.os.ParcelFileDescriptor
import app.db.HiMessage
import app.db.SignalEnvelopes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Wires an attached USB accessory into a stream link (what StreamSetupCoroutine's kind 0 does): the
 * descriptor becomes a [UsbStream] and a [StreamLinkConnection] in the runtime's list, this side's
 * `usb.hi` goes out first, then the read and write loops run until the stream ends. Each hello from
 * the Mac calls [onMacHello], so the manager dials it over the cable.
 */
class UsbLinkStarter(
    private val runtime: SignalCipher,
    private val scope: CoroutineScope,
    private val own: suspend () -> HelloMessage,
    private val logger: (Any?) -> Unit,
    private val onMacHello: (HelloMessage) -> Unit,
) {
    fun start(descriptor: ParcelFileDescriptor, onClose: () -> Unit): Job = start(UsbStream(descriptor, onClose))

    /** Runs a stream link over [stream] (the accessory's descriptor, or any duplex pair of streams). */
    fun start(stream: UsbStream): Job = scope.launch {
        val hello = own()
        val connection = StreamLinkConnection(stream, hello, this, logger)
        // The connection is listed before any frame is queued or any loop runs.
        runtime.connections.update { it + connection }
        connection.outgoing.trySend(ByteFrame(SignalEnvelopes.encode(HiMessage(hello.fingerprint, hello.kind)).toBytes()))
        val loops = listOf(launch { SuspendWorker(connection, 2)(this) }, launch { SuspendWorker(connection, 1)(this) })
        val hellos = launch { connection.remoteHelloState.filterNotNull().collect { onMacHello(it) } }
        connection.readFinished.await()
        runtime.connections.update { it - connection }
        hellos.cancel()
        loops.forEach { it.cancel() }
        logger("Link: ${stream.name} ended")
    }
}
