/*
 * Runs one USB accessory stream as a framed link to a peer. readLoop splits incoming bytes into
 * frames and handles each under frameQueue, while writeLoop drains the outbox and writes each
 * frame with its length prefix. Control frames exchange hellos and let connect ask a mac-kind peer
 * for a session. An accepted answer creates a UsbLinkConnection whose writes go through
 * forwardToConnection and which is fed incoming data frames. A session ends with an empty frame in
 * each direction, tracked by finSent and closing. Both loops must run for connect to succeed,
 * since the request leaves through writeLoop and the answer arrives through readLoop.
 */
package app.androidlink.link

import android.os.ParcelFileDescriptor

import codec.parseEnvelope
import framing.FrameSplitter
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import outcome.LinkConnected
import outcome.LinkRefused
import outcome.LinkUnavailable
import app.db.AnswerMessage
import app.db.ConnectMessage
import app.db.HiMessage
import app.db.SignalEnvelopes
import protocol.UsbFrameLimitException
import protocol.UsbMessage
import protocol.linkJson

import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration.Companion.seconds

/**
 * Manages one USB accessory stream link.
 *
 * Frames on the link carry a 4-byte big-endian length prefix. Both sides exchange a HELLO:
 * - when exactly one side is of kind `mac`, the current session is dropped and the peer's HELLO is kept.
 * - `again` is `true` for the HELLO sent back in reply.
 */
class StreamLinkConnection(
    private val linkInfo: UsbStream,
    private val localHello: HelloMessage,
    val scope: CoroutineScope,
    private val logger: (Any?) -> Unit,
) {
    /**
     * connect waits up to 5 seconds for the peer's hello, then up to 5 more for its answer.
     */
    private val answerTimeout = ANSWER_TIMEOUT
    private val helloTimeout = HELLO_TIMEOUT
    /**
     * Guards the session state shared by readLoop's frame handling and connect: connection,
     * finSent, closing, pendingConnect and stopped.
     */
    private val frameQueue = Mutex()
    /**
     * Serializes stream writes so a framed write from writeLoop and a session write from
     * forwardToConnection never interleave.
     */
    private val writeQueue = Mutex()
    /**
     * Unbounded, so trySend inside locked handlers never suspends; sends only fail once closeLink
     * has closed the channel.
     */
    private val outbox = Channel<ByteFrame>(Channel.UNLIMITED)
    /** Frames queued for the stream, this side's `usb.hi` first. */
    val outgoing: kotlinx.coroutines.channels.SendChannel<ByteFrame> get() = outbox
    private val frameSplitter = FrameSplitter(1)
    /**
     * The only session allowed to write through forwardToConnection; it is cleared when a fin
     * frame is written or the session resets.
     */
    private val activeConnection = AtomicReference<UsbLinkConnection?>(null)
    /**
     * Completed after readLoop's cleanup, whatever ended the reading.
     */
    val readFinished = CompletableDeferred<Unit>()
    /**
     * Latest accepted peer hello, which connect waits on; it is cleared again when reading stops.
     */
    private val remoteHello = MutableStateFlow<HelloMessage?>(null)
    val remoteHelloState: StateFlow<HelloMessage?> = remoteHello.asStateFlow()
    /**
     * True while no session is open.
     */
    val idleState = MutableStateFlow(true)

    /**
     * finSent means this side has queued its empty end frame; closing means the peer's end frame
     * has arrived.
     */
    private var connection: UsbLinkConnection? = null
    private var finSent = false
    private var closing = false
    /**
     * Set while connect awaits an answer; readLoop's cleanup completes it with null.
     */
    private var pendingConnect: CompletableDeferred<UsbLinkConnection?>? = null
    private var stopped = false

    suspend fun readLoop() {
        try {
            val buffer = ByteArray(16384)
            while (true) {
                // A negative count means end of stream and ends reading like a clean close.
                val size = linkInfo.read(buffer)

                if (size < 0) {
                    break
                }

                // A frame over the limit, or a null result from the splitter, also ends reading.
                val messages = try {
                    frameSplitter.split(size, buffer)
                } catch (e: UsbFrameLimitException) {
                    logger("Link: ${linkInfo.name}: a frame over the limit, closing")
                    null
                } ?: break

                for (message in messages) {
                    frameQueue.withLock { handleIncoming(message) }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger("Link: ${linkInfo.name} ended: ${e.message}")
        } finally {
            // Runs on every exit, cancellation included: the session is closed and a waiting
            // connect gets null, which it reports as LinkUnavailable because stopped is now set.
            frameQueue.withLock {
                stopped = true
                connection?.close()
                connection = null
                pendingConnect?.complete(null)
                pendingConnect = null
                remoteHello.value = null
            }
            // Closing the outbox lets writeLoop end once the queued frames are drained.
            closeLink()
            readFinished.complete(Unit)
        }
    }

    suspend fun writeLoop() {
        try {
            for (message in outbox) {
                writeQueue.withLock {
                    val framePayload = message.payload
                    // Clearing activeConnection before the fin is written keeps session data from
                    // following the end frame.
                    if (message.fin) {
                        activeConnection.set(null)
                    }

                    // Big-endian length prefix: a 300-byte payload gives 0, 0, 1, 44. The empty
                    // fin frame is four zero bytes, which the peer reads as an empty frame.
                    val writtenFrame = ByteArray(4 + framePayload.size)
                    writtenFrame[0] = (framePayload.size ushr 24).toByte()
                    writtenFrame[1] = (framePayload.size ushr 16).toByte()
                    writtenFrame[2] = (framePayload.size ushr 8).toByte()
                    writtenFrame[3] = framePayload.size.toByte()
                    framePayload.copyInto(
                        destination = writtenFrame,
                        destinationOffset = 4,
                    )

                    withContext(Dispatchers.IO) {
                        linkInfo.output.write(writtenFrame)
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger("Link: ${linkInfo.name}: can't write: ${e.message}")
            closeLink()
        }
    }

    private suspend fun forwardToConnection(
        remote: UsbLinkConnection,
        payload: ByteArray,
    ): Boolean {
        try {
            writeQueue.withLock {
                // Identity check: a session that is no longer active gets false instead of
                // writing.
                if (activeConnection.get() !== remote) {
                    return false
                }

                withContext(Dispatchers.IO) {
                    // The payload is written as given, with no length prefix added here.
                    linkInfo.output.write(payload)
                }
            }

            return true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A write failure closes the whole link and reports false to the session.
            closeLink()
            return false
        }
    }

    private fun handleIncoming(bytes: ByteArray) {
        // An empty frame is the peer ending the session; it acts only while a session exists and
        // only once per session.
        if (bytes.isEmpty()) {
            connection?.let { remote ->
                if (!closing) {
                    closing = true
                    remote.close()
                    if (!finSent) {
                        finSent = true
                        outbox.trySend(ByteFrame(ByteArray(0), fin = true))
                    }
                    // Both flags are now set, so the session always resets here.
                    if (finSent && closing) {
                        resetSession()
                    }
                }
            }
        } else {
            // Only short JSON objects are read as control messages; everything else is session data.
            val message: UsbMessage? = if (bytes.size <= 512 && bytes[0] == '{'.code.toByte()) {
                // An unparsable envelope, an unknown type or a payload that fails to decode leaves
                // message null, so the frame is handled as session data.
                parseEnvelope(bytes)?.let { envelope ->
                    val payload = envelope.payload
                    when (envelope.type) {
                        "usb.connect" -> runCatching {
                            linkJson.decodeFromJsonElement(app.db.ConnectSerializer, payload)
                        }.getOrNull()
                        "usb.answer" -> runCatching {
                            linkJson.decodeFromJsonElement(app.db.UsbAnswerSerializer, payload)
                        }.getOrNull()
                        "usb.hi" -> runCatching {
                            // A hello with a version other than 1 also yields null and falls
                            // through to session data.
                            linkJson.decodeFromJsonElement(HiMessage.serializer(), payload)
                        }.getOrNull()?.takeIf { it.version == 1 }
                        else -> null
                    }
                }
            } else {
                null
            }

            when (message) {
                is HiMessage -> {
                    val remote = HelloMessage(message.fingerprint, message.kind)
                    // A hello is used only when exactly one of the two sides is mac; it ends any
                    // current session, since the peer has started afresh.
                    if ((message.kind == "mac") != (localHello.kind == "mac")) {
                        connection?.let {
                            logger("Link: ${linkInfo.name}: the other side started afresh, ending the session")
                        }
                        resetSession()
                        remoteHello.value = remote

                        // Only a first hello is answered, and the reply carries again, so the two
                        // sides do not echo hellos back and forth.
                        if (!message.again) {
                            val receipt = HiMessage(localHello.fingerprint, localHello.kind, again = true)
                            val receiptBytes = SignalEnvelopes.encode(receipt).toBytes()
                            outbox.trySend(ByteFrame(receiptBytes))
                        }
                    }
                }
                is ConnectMessage -> return
                is AnswerMessage -> {
                    // An answer with no connect waiting, for example after connect timed out, is
                    // ignored.
                    val pending = pendingConnect ?: return
                    pendingConnect = null
                    var accepted: UsbLinkConnection? = null
                    if (message.accepted) {
                        // lateinit lets the send callback refer to its own session, which
                        // forwardToConnection compares with activeConnection.
                        lateinit var connection: UsbLinkConnection
                        val created = UsbLinkConnection(
                            linkInfo.name,
                            scope,
                            { payload -> forwardToConnection(connection, payload) },
                            ::sessionEnded,
                        )
                        connection = created
                        this.connection = created
                        finSent = false
                        closing = false
                        idleState.value = false
                        activeConnection.set(connection)
                        accepted = connection
                    }
                    // A refusal completes with null; connect tells it apart from a timeout because
                    // the deferred is completed.
                    pending.complete(accepted)
                }
                // Data is dropped when no session is open or after the peer has ended it.
                null -> if (!closing) {
                    connection?.let { remote ->
                        // Counted with the 4-byte length prefix.
                        remote.receivedBytes.addAndGet(bytes.size.toLong() + 4)
                        remote.incoming.trySend(bytes)
                    }
                }
            }
        }
    }

    private fun closeLink() {
        // A failing close is ignored so onClose and closing the outbox still run.
        runCatching { linkInfo.close() }
        @Suppress("UNCHECKED_CAST")
        linkInfo.onClose()
        outbox.close()
    }

    /** Asks the Mac on this stream for a session: [connect]'s result as the dialer reads it. */
    suspend fun openSession(resume: Boolean): app.transport.Choice = connect(resume) as app.transport.Choice

    suspend fun connect(resume: Boolean): Any {
        // On timeout the session state is reset before the checks below.
        val hello = withTimeoutOrNull(helloTimeout) {
            remoteHello.filterNotNull().first()
        }
        if (hello == null) {
            frameQueue.withLock { resetSession() }
        }

        val pending = frameQueue.withLock {
            // These returns leave connect directly; withLock still releases the lock.
            if (stopped) {
                return LinkUnavailable
            }
            val remote = remoteHello.value
            if (remote == null || remote.kind != "mac" || connection != null) {
                return LinkUnavailable
            }
            val deferred = CompletableDeferred<UsbLinkConnection?>()
            pendingConnect = deferred
            // Queued while the lock is held, so the answer cannot be handled before pendingConnect
            // is set.
            outbox.trySend(ByteFrame(SignalEnvelopes.encode(ConnectMessage(resume)).toBytes()))
            deferred
        }

        val accepted = withTimeoutOrNull(answerTimeout) { pending.await() }
        // Clearing the request after a timeout makes a late answer be ignored instead of opening a
        // session.
        frameQueue.withLock {
            if (pendingConnect === pending) {
                pendingConnect = null
            }
        }

        if (accepted != null) {
            return LinkConnected(accepted)
        }
        // If the peer refuses, pending is completed while reading continues, giving LinkRefused. A
        // stop also completes it but sets stopped first, giving LinkUnavailable. A timeout leaves
        // it incomplete, also giving LinkUnavailable.
        if (pending.isCompleted && !stopped) {
            return LinkRefused(false)
        }
        return LinkUnavailable
    }

    /**
     * Returns to idle without touching pendingConnect or remoteHello.
     */
    private fun resetSession() {
        connection?.close()
        connection = null
        activeConnection.set(null)
        finSent = false
        closing = false
        idleState.value = true
    }

    /**
     * Called when the local session ends: it sends this side's end frame once, and resets only if
     * the peer's end frame has already arrived; otherwise handleIncoming resets the session when
     * that frame comes.
     */
    internal fun sessionEnded(ended: UsbLinkConnection) {
        if (connection !== ended || finSent) {
            return
        }
        finSent = true
        outbox.trySend(ByteFrame(ByteArray(0), fin = true))
        if (finSent && closing) {
            resetSession()
        }
    }

    private companion object {
        val ANSWER_TIMEOUT = 5.seconds
        val HELLO_TIMEOUT = 5.seconds
    }
}
