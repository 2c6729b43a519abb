/*
 * MessengerIpcClient is a multi-purpose holder whose four constructors fill source, target, count
 * and state with different kinds of data, and each method assumes one constructor's layout. Built
 * from a link and a share service, it keeps a map of share sessions in state and subscribes to
 * share messages and peer events. pumpSession then streams each session's inputs to the peer as
 * framed chunks, and finishSession removes a session, closes its streams and publishes the final
 * status. Built from a context and an executor, it backs enqueue, which passes requests to a
 * PermissionHost, and getInstance keeps one such client per process.
 */
package app.messaging2

import android.content.Context
import android.util.Log

import app.transport.CancelAll
import com.google.android.gms.internal.measurement.dc_2
import com.google.android.gms.internal.measurement.dg_2
import com.google.android.gms.internal.measurement.o0_2
import com.google.android.gms.internal.measurement.ug_2
import com.google.android.gms.internal.measurement.yd_2
import com.google.common.util.concurrent.ListenableFuture
import androidx.concurrent.futures.DirectExecutor
import futures.FutureCallable
import futures.FutureUtils
import app.androidlink.remote.PeerEventHandler
import app.androidlink.link.LinkManager2 as LinkManager
import ia.CancelMessage
import ia.DoneMessage
import ia.ShareMessageCodec
import protocol.MessageTypes
import app.db.Fingerprint
import services.ShareService
import sessions.FailedResult
import sessions.ProgressUpdate
import sessions.SessionEntry
import sessions.SessionStatus
import app.platform.ShareCallbacks
import app.transport.Cancellable
import com.google.android.gms.tasks.Task
import com.google.android.gms.common.util.concurrent.NamedThreadFactory

import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService

class MessengerIpcClient : FutureCallable {
    /**
     * state holds the input list, a PermissionHost, a MIME string or the session map, depending on
     * which constructor ran.
     */
    @JvmField var state: Any?
    @JvmField var count: Int
    @JvmField val target: Any?
    @JvmField val source: Any?

    /** The share client's names for its own state, as sessions.SessionTimeoutAction and SessionSendTask read them: [pending] is [state]'s map of shares, [context] the link ([source]), [executor] the runner of their steps. */
    @JvmField var pending: Any? = null
    @JvmField var context: Any? = null
    @JvmField var executor: Any? = null

    /**
     * This layout is the one call reads: source is the callable, target the starting input, and
     * state the futures checked by index below count.
     */
    constructor(callable: yd_2, input: o0_2, count: Int, inputs: ArrayList<*>) {
        source = callable
        target = input
        this.count = count
        state = inputs
    }

    /**
     * This layout serves enqueue; it keeps the application context of the given context, and
     * target holds the scheduler.
     */
    constructor(context: Context, executor: ScheduledExecutorService) {
        state = PermissionHost(this)
        count = 1
        target = executor
        source = context.applicationContext
    }

    constructor(data: ByteArray, count: Int, extra: ByteArray, mime: String) {
        source = data
        this.count = count
        target = extra
        state = mime
    }

    constructor(link: LinkManager, service: ShareService) {
        source = link
        target = service
        state = LinkedHashMap<Any?, Any?>()
        count = 1
        // pending and context alias state and the link, so helpers that read those names see the
        // same map and link.
        pending = state
        context = link
        executor = app.notifications.TaskRunner(this)
        val subscription = ShareCallbacks.subscribe(link, ShareMessageCodec, ShareMessageHandler(this))
        val handler = PeerEventHandler(5, this)
        CancelAll(arrayListOf<Cancellable>(subscription, link.subscribeFlow(handler)))
    }

    fun finishSession(session: SessionEntry, status: SessionStatus) {
        @Suppress("UNCHECKED_CAST")
        if ((state as LinkedHashMap<Any?, Any?>).remove(session.id) == null) {
            return
        }
        for (entry in session.streams) {
            // Close failures are ignored so that every stream still gets a close attempt.
            runCatching { entry.second.close() }
        }
        session.listener.value = status
    }

    /** [finishSession] under the name sessions.SessionTimeoutAction calls. */
    fun finish(session: SessionEntry, status: SessionStatus) = finishSession(session, status)

    fun pumpSession(session: SessionEntry) {
        val link = source as LinkManager
        // The loop sends chunks until the session is inactive or finished, every stream is
        // drained, the unacknowledged window is full, or an error ends the session.
        while (true) {
            val active = session.active
            val id = session.id
            val peerId = session.peerId
            if (!active || session.finished) {
                return
            }
            val streams = session.streams
            val entry = streams.getOrNull(session.streamIndex)
            // Past the last stream, finished is set before DoneMessage is sent; if that send
            // fails, the session ends as "disconnected".
            if (entry == null) {
                session.finished = true
                if (!ShareCallbacks.send(link, peerId, ShareMessageCodec, DoneMessage(id))) {
                    finishSession(session, FailedResult("disconnected"))
                }
                return
            }
            val channel = entry.first
            val reader = entry.second
            val remaining = reader.size - session.streamOffset
            // An exhausted stream is closed and the index moves to the next stream at offset 0.
            if (remaining == 0L) {
                runCatching { reader.close() }
                session.streamIndex++
                session.streamOffset = 0L
                continue
            }
            // Stop while too much sent data is still unacknowledged.
            if (session.bytesSent - session.bytesAcked >= 4194304L) {
                break
            }
            val chunk = try {
                // Each read takes at most 524288 bytes or what remains; for example, 700000 bytes
                // left reads 524288 now and 175712 on the next pass, and a read exception becomes
                // an empty chunk.
                reader.read(minOf(remaining, 524288L).toInt())
            } catch (e: Exception) {
                ByteArray(0)
            }
            // An empty or oversized chunk cancels the share with the peer and fails the session.
            if (chunk.isEmpty() || chunk.size > remaining) {
                ShareCallbacks.send(link, peerId, ShareMessageCodec, CancelMessage(id))
                finishSession(session, FailedResult("failed"))
                return
            }
            val type = MessageTypes.CHUNK
            val length = chunk.size
            // Header: session id (4 bytes) and stream channel (2 bytes), big-endian.
            val frame = ByteArray(length + 6)
            // For example, id 0x01020304 and channel 0x0506 give header bytes 01 02 03 04 05 06,
            // followed by the payload.
            frame[0] = (id ushr 24).toByte()
            frame[1] = (id ushr 16).toByte()
            frame[2] = (id ushr 8).toByte()
            frame[3] = id.toByte()
            frame[4] = (channel ushr 8).toByte()
            frame[5] = channel.toByte()
            chunk.copyInto(frame, 6, 0, length)
            if (!link.sendData(Fingerprint(peerId), type, frame)) {
                finishSession(session, FailedResult("disconnected"))
                return
            }
            // Offsets advance only after sendData succeeds, and each chunk then publishes progress
            // as total bytes sent with the session's totalDuration.
            session.streamOffset += chunk.size.toLong()
            session.bytesSent += chunk.size.toLong()
            val sent = session.bytesSent
            session.listener.value = ProgressUpdate(sent, session.totalDuration)
        }
    }

    /**
     * Starting from an immediate future of the input, call chains one transform for each of the
     * first count inputs that is already done; a non-null entry at that index in callable.b throws
     * ClassCastException instead.
     */
    override fun call(): ListenableFuture<*> {
        val callable = source as yd_2
        val input = target as o0_2
        val size = count
        val inputs = state as ArrayList<*>
        var future: ListenableFuture<*> = FutureUtils.immediate(input)
        for (i in 0 until size) {
            if (FutureUtils.getDone(inputs[i] as Future<*>) as Boolean) {
                if ((callable.b as List<*>)[i] != null) {
                    throw ClassCastException()
                }
                val transform = dc_2(1)
                ug_2.a
                val tg = dg_2.a()
                future = FutureUtils.chain(future, yd_2(4, tg, transform), DirectExecutor.INSTANCE)
            }
        }
        return future
    }

    @Synchronized
    fun enqueue(request: PendingRequest): Task<*> {
        // 3 is Log.DEBUG, so the request is logged only when debug logging is on for this tag.
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            Log.d("MessengerIpcClient", "Queueing " + request.toString())
        }
        // If the current host refuses the request, a new PermissionHost replaces it and takes the
        // request; the method is synchronized so that this swap of state cannot interleave, and
        // the caller gets the request's completion task either way.
        if (!(state as PermissionHost).trySend(request)) {
            val host = PermissionHost(this)
            state = host
            host.trySend(request)
        }
        return request.completion.task
    }

    companion object {
        @JvmField
        var instance: MessengerIpcClient? = null

        @JvmStatic
        fun getInstance(context: Context): MessengerIpcClient? {
            // The class-level lock ensures that concurrent callers create only one client, which
            // runs on a single-thread scheduled pool named "MessengerIpcClient".
            synchronized(MessengerIpcClient::class.java) {
                if (instance == null) {
                    instance = MessengerIpcClient(
                        context,
                        Executors.unconfigurableScheduledExecutorService(
                            Executors.newScheduledThreadPool(1, NamedThreadFactory("MessengerIpcClient"))
                        )
                    )
                }
                return instance
            }
        }
    }
}
