/*
 * Runs one peer link over a Transport. receiveLoop turns incoming bytes into commands on an
 * unlimited inbox, and processLoop handles those commands one at a time: first the hello exchange
 * and trust check, then encrypted stream frames and datagrams. Each handled command collects
 * outgoing frames and events in the LinkHandshake. dispatchEvents writes those frames to the
 * connection and turns the events into listener callbacks, which run inline or through the outbox
 * once a background context takes over. Outgoing media waits in per-channel queues that
 * drainQueues empties under buffer limits, sending over datagrams when the transport has a
 * datagram channel. close tears everything down once and completes the deferreds that callers wait
 * on.
 */
package app.androidlink.link.application

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.math.max
import kotlin.math.min
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.androidlink.link.CipherState
import app.androidlink.link.CompleteFrame
import app.androidlink.link.DatagramCodec
import app.androidlink.link.DatagramLink
import app.androidlink.link.Disconnect
import app.androidlink.link.DrainCallback
import app.androidlink.link.FrameBatch
import app.androidlink.link.HandshakeState
import app.androidlink.link.HandshakeTimeout
import app.androidlink.link.LinkCommand
import app.androidlink.link.pollPeers
import app.androidlink.link.runControlReceiver
import app.androidlink.link.LinkHub
import app.androidlink.link.LongCodec
import app.androidlink.link.MediaQueue
import app.androidlink.link.PartialFrame
import app.androidlink.link.LinkContext as PeerEventHandler
import app.androidlink.link.PingTick
import app.androidlink.link.QueueDrained
import app.androidlink.link.ReceiveState
import app.androidlink.link.ReceivedBytes
import app.androidlink.link.ReceivedDatagram
import app.androidlink.link.Registry
import app.androidlink.link.RemoveLink
import app.androidlink.link.SendFrame
import app.androidlink.link.SendMedia
import app.androidlink.link.StreamPayload
import codec.decodeControlMessage
import app.db.AuthenticationException
import app.db.BadFrameException
import app.androidlink.link.SessionFrame as ChannelFrame
import app.db.ChannelId
import app.db.ControlMessage
import app.db.Delivery
import app.db.FrameKind
import app.db.LinkHello
import app.db.LinkPeer
import app.db.LinkRole
import app.db.MediaLane
import app.db.Ping
import app.db.Pong
import app.db.Serialization
import app.db.TrustMessage
import app.db.Unlink
import app.db.parseSignal
import app.transport.ChannelReceiver
import app.transport.Transport
import app.transport.telemetry

/**
 * Code outside the processing loop reaches the session through send and the send helpers, which
 * only enqueue commands; processLoop applies those commands in order through processMessage and
 * dispatchEvents.
 */
@OptIn(ExperimentalEncodingApi::class)
class LinkSession(
    val addr: Int,
    val connection: Transport,
    initialState: LinkHandshake,
    val parentScope: CoroutineScope,
    private val versionClock: TimeSource.Monotonic,
    val listener: PeerEventHandler,
    backgroundScope: CoroutineDispatcher?
) {
    /**
     * Holds the handshake state machine together with its outgoing and events lists; each command
     * handler copies and clears those lists after the command is handled.
     */
    private val handshake: LinkHandshake = initialState
    /**
     * When null, every command is handled in processLoop's own context for the whole life of the
     * link.
     */
    private val backgroundContext: CoroutineContext? = backgroundScope
    /**
     * A child of the parent's Job, so cancelling the parent also cancels this session's scope,
     * while a failing child does not cancel its siblings; close cancels it.
     */
    private val supervisor = SupervisorJob(parentScope.coroutineContext[Job])
    val scope: CoroutineScope = CoroutineScope(parentScope.coroutineContext + supervisor)

    /**
     * An unlimited channel, so trySend fails only after close has closed it; send relies on this
     * to report whether the session is still open.
     */
    private val inbox = Channel<LinkCommand>(Channel.UNLIMITED)
    /**
     * Listener callbacks wait here once queueCallbacks is set, and runControlReceiver takes them
     * off in order.
     */
    private val outbox = Channel<() -> Unit>(Channel.UNLIMITED)
    /** The queued listener callbacks, as runControlReceiver takes them. */
    internal val control: Channel<() -> Unit> get() = outbox

    /**
     * Bulk frames held back in arrival order while the stream buffer is at or over 131072 bytes;
     * drainQueues sends them once it drops below that.
     */
    private val deferring = ArrayDeque<Pair<ChannelId, ByteArray>>()
    /**
     * One media queue per channel; a LinkedHashMap, so drainQueues visits channels in the order
     * they first sent media.
     */
    private val deferredFrames = LinkedHashMap<ChannelId, MediaQueue>()

    /**
     * Completed by close; close also completes ready at the same point.
     */
    val closedSignal = CompletableDeferred<Unit>()

    // When set, listener callbacks run from the outbox coroutine instead of inline.
    private var queueCallbacks: Boolean = false

    /**
     * A copy of handshake.state, refreshed in dispatchEvents and close, so within a single command
     * it can lag the handshake. sendFrame and the SendFrame and SendMedia handlers check this
     * copy.
     */
    @Volatile var phase: HandshakeState = initialState.state
        private set

    /**
     * Set by dispatchEvents on the Opened event, before onOpened runs; processLoop reads it to
     * decide when to hand off to the background context.
     */
    @Volatile
    var opened: Boolean = false
    /**
     * Copied from handshake.peer on each dispatchEvents call.
     */
    @Volatile
    var peer: LinkPeer? = null

    /**
     * Reset after every ReceivedBytes command that leaves the handshake Open, not only after
     * pongs; PingTick closes the link once this is older than quietTimeout.
     */
    private var lastPong: TimeSource.Monotonic.ValueTimeMark = versionClock.markNow()
    /**
     * Set when a ping is sent and cleared by the first Pong that follows; the round trip is
     * measured from this mark.
     */
    private var pendingPing: TimeSource.Monotonic.ValueTimeMark? = null
    @Volatile var closed: Boolean = false

    /** The link host that registered this session (DispatchLambda's channel and close kinds read it). */
    lateinit var manager: linking.SessionManager

    /** Completes once the session has closed; the dial loop waits on it for the link's life. */
    val ready = CompletableDeferred<Unit>()

    /** The last round trip a ping measured. */
    @Volatile var lastRoundTrip: kotlin.time.Duration? = null

    /**
     * Read-only views of constructor state.
     */
    val sessionScope: CoroutineScope get() = scope
    val linkState: LinkSession get() = this
    val sessionId: String? get() = handshake.traceId
    val role: LinkRole get() = handshake.role
    val handshakeState: LinkHandshake get() = handshake

    /** Feeds what the transport's own handler receives (its datagram lane) into the session. */
    suspend fun bind(config: Any) {
        // Anything that is not a ReceiveChannel returns at once. Otherwise each datagram is
        // enqueued until the channel ends or the inbox has closed.
        @Suppress("UNCHECKED_CAST")
        val datagrams = config as? kotlinx.coroutines.channels.ReceiveChannel<ByteArray> ?: return
        for (datagram in datagrams) if (!send(ReceivedDatagram(datagram))) return
    }

    /**
     * Both of these go through the same checks in sendFrame.
     */
    fun offerFrame(channel: ChannelId, data: ByteArray): Boolean = sendFrame(channel, data)

    fun send(channel: Int, data: ByteArray): Boolean = sendFrame(ChannelId(channel), data)

    /** Queues [payload]'s frame on its channel's media queue (which drops stale frames); false once the session is closed. */
    fun trySend(payload: StreamPayload): Boolean =
        send(app.androidlink.link.SendMedia(payload.channel, app.androidlink.link.MediaFrame(FrameKind.entries[payload.frames.kind.ordinal], payload.frames.pieces)))

    /**
     * quietTimeout bounds how long an open link may go without a handled ReceivedBytes before
     * PingTick closes it.
     */
    companion object {
        val connectTimeout = 10.seconds
        val quietTimeout = 30.seconds
        val idleTimeout = 30.seconds
    }

    /**
     * Reads from the connection until it ends or fails. Each of the two endings enqueues a
     * Disconnect and returns, so the close happens on the processing loop in order with earlier
     * commands.
     */
    suspend fun receiveLoop() {
        while (true) {
            val data = try {
                connection.receive()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                telemetry.recordError(e, "link.receive", handshake.traceId)
                send(Disconnect("the connection failed: ${e.message}"))
                return
            }
            // A null read means the peer ended the connection.
            if (data == null) {
                send(Disconnect("the ${handshake.peerLabel()} disconnected"))
                return
            }
            send(ReceivedBytes(data))
        }
    }

    /**
     * Sends the first hello when this role speaks first, flushes whatever the handshake has
     * already queued, then handles commands from the inbox.
     */
    suspend fun processLoop() {
        val hs = handshake
        val events = hs.events
        val outgoing = hs.outgoing
        if (hs.role.sendsHelloFirst()) {
            outgoing.add(hs.noise.writeMessage(LinkHello(role = hs.role).encode()))
        }
        // The batch holds copies, so clearing the handshake's lists leaves it unaffected.
        val batch = FrameBatch(outgoing.toList(), events.toList())
        outgoing.clear()
        events.clear()
        dispatchEvents(batch)
        val iterator = inbox.iterator()
        // Commands are handled here until the link opens, then in the background context if there is one.
        while (!closed && (!opened || backgroundContext == null)) {
            // hasNext suspends until a command arrives, and returns false only once close has
            // closed the inbox and it is empty.
            if (!iterator.hasNext()) break
            processMessage(iterator.next())
        }
        val context = backgroundContext
        // queueCallbacks is set before any command is handled in the background context, so
        // callbacks from then on go to the outbox. The same iterator is passed on, so no command
        // is skipped.
        if (!closed && context != null) {
            queueCallbacks = true
            parentScope.launch {
                runControlReceiver()
            }
            withContext(context) {
                pollPeers(iterator)
            }
        }
    }

    /**
     * Writes the batch's frames first, then copies phase and peer, then handles events in order.
     * Because of this order, a listener that sends from onOpened already sees phase Open, and
     * frames queued by the last command go out before a Closed event calls close.
     */
    fun dispatchEvents(batch: FrameBatch) {
        for (frame in batch.frames) {
            // Written directly rather than through sendRaw, so handshake replies and the unlink
            // frame from RemoveLink are written even when a close follows in the same command.
            connection.write(frame)
        }
        phase = handshake.state
        peer = handshake.peer
        for (event in batch.events) {
            // Once a Closed event or an earlier callback has closed the session, the remaining
            // events are skipped.
            if (closed) break
            when (event) {
                LinkHandshake.Event.Forgotten -> dispatch { listener.onForgotten(this) }
                LinkHandshake.Event.Opened -> {
                    opened = true
                    val traceId = handshake.traceId
                    if (traceId != null) {
                        telemetry.linkOpened(traceId, peer?.fingerprint ?: "", handshake.role.label)
                    }
                    dispatch { listener.onOpened(this) }
                }
                is LinkHandshake.Event.Control -> {
                    val message = event.message
                    val signal = parseSignal(message)
                    // A Ping is answered at once with a sealed pong on the control channel and is
                    // not passed to the listener.
                    if (signal == Ping) {
                        sendRaw(handshake.seal(ChannelId.Control, ControlMessage("pong").encode()))
                    } else if (signal == Pong) {
                        // A Pong with no ping outstanding is ignored. Otherwise the callback
                        // reports the round trip together with how much is buffered on the stream
                        // and on the datagram video lane.
                        val sent = pendingPing
                        if (sent != null) {
                            pendingPing = null
                            val roundTrip = sent.elapsedNow()
                            val buffered = connection.bufferedAmount()
                            val datagram = connection.datagramChannel()
                            val datagramBuffered = if (datagram != null) {
                                (datagram.delegate as DatagramLink).queue.bufferedAmount(MediaLane.Video)
                            } else {
                                0L
                            }
                            dispatch { listener.onRoundTrip(this, roundTrip, buffered, datagramBuffered) }
                        }
                    } else if (signal == null) {
                        val requestId = message.requestId
                        if (requestId != null) {
                            telemetry.controlReceived(handshake.traceId, message.type, requestId)
                        }
                        if (telemetry.span(requestId) { listener.acceptsControl(this, message) }) {
                            dispatch { telemetry.span(requestId) { listener.onControl(this, message) } }
                        }
                    }
                }
                is LinkHandshake.Event.Channel -> {
                    // Nothing is done while peer is null. For Latest channels the hub's receive
                    // counters are bumped. Every registered receiver gets the frame inline, and
                    // onChannelFrame is dispatched only when the handlers map has a key for this
                    // channel.
                    val frame = event.frame
                    var subscribed = false
                    val currentPeer = peer
                    if (currentPeer != null) {
                        val hub = listener.delegate as LinkHub
                        if (frame.channel.delivery == Delivery.Latest) {
                            hub.stats.counterFor(frame.channel, currentPeer.fingerprint)
                                .receivedBytes.addAndGet(frame.data.size.toLong())
                            hub.stats.counterFor(frame.channel, currentPeer.fingerprint).receivedFrames.incrementAndGet()
                        }
                        val subscriptions = hub.subscriptions
                        for (receiver in (subscriptions.receivers as Registry).valuesFor(frame.channel)) {
                            (receiver as ChannelReceiver).onReceive(currentPeer, frame.data)
                        }
                        subscribed = ((subscriptions.handlers as Registry).map.get() as Map<*, *>).containsKey(frame.channel)
                    }
                    if (subscribed) {
                        dispatch { listener.onChannelFrame(this, event) }
                    }
                }
                is LinkHandshake.Event.Closed -> close(event.reason)
            }
        }
    }

    /**
     * Enqueues rather than closing inline, so commands already in the inbox are handled first.
     */
    fun disconnect(reason: String) {
        send(Disconnect(reason))
    }

    /**
     * When the link is not Open, all queued bulk and media frames are discarded. Otherwise media
     * frames are moved channel by channel while their buffer stays under 65536 bytes, then bulk
     * frames are sent while the stream buffer is under 131072. Finally a wake-up is registered for
     * whatever is still waiting.
     */
    fun drainQueues() {
        val video = MediaLane.Video
        if (phase != HandshakeState.Open) {
            deferring.clear()
            for (queue in deferredFrames.values) {
                queue.frames.clear()
                queue.waitingForKey = false
            }
        } else {
            val datagram = connection.datagramChannel()
            for ((channel, queue) in deferredFrames) {
                // The level is read from the datagram video lane when a datagram channel exists,
                // and from the stream connection otherwise. It is checked before each frame, so
                // one large frame can push the buffer past the limit.
                while (if (datagram != null) {
                        (datagram.delegate as DatagramLink).queue.bufferedAmount(video) < 65536L
                    } else {
                        connection.bufferedAmount() < 65536L
                    }
                ) {
                    val frame = queue.frames.removeFirstOrNull() ?: break
                    if (datagram != null && frame.kind != FrameKind.Essential) {
                        val hs = handshake
                        // The frame's parts are joined into one payload before it is split into
                        // datagram-sized chunks.
                        val size = frame.parts.sumOf { it.size }
                        val payload = ByteArray(size)
                        var offset = 0
                        for (part in frame.parts) {
                            part.copyInto(payload, offset)
                            offset += part.size
                        }
                        // The receiver reads header byte 13 as a key frame only when it equals 1.
                        val keyFlag = if (frame.kind == FrameKind.Key) 1 else 0
                        // Each datagram carries a 14-byte header and up to 16346 bytes of the frame.
                        val packets: ArrayList<ByteArray>? =
                            if (hs.state == HandshakeState.Open && channel.delivery == Delivery.Latest) {
                                val codec = hs.datagrams
                                if (codec != null) {
                                    // A ceiling division with a minimum of 1, so an empty frame
                                    // still goes out as one packet. For example, a 40000-byte
                                    // frame gives (40000 + 16345) / 16346 = 3 packets, carrying
                                    // 16346, 16346 and 7308 bytes.
                                    val count = max(1, (size + 16345) / 16346)
                                    // The receiver rejects counts over 1024, and part and count
                                    // each fit the two header bytes given to them.
                                    if (count > 1024) {
                                        throw IllegalArgumentException("a video frame too big for its datagrams")
                                    }
                                    // The channel value is both header byte 0 and the index into
                                    // the codec's per-channel arrays.
                                    val index = channel.value
                                    // Advances once per frame, not once per packet, so all packets
                                    // of a frame share one sequence; the receiver groups them by
                                    // it.
                                    val sequence = codec.sentSequences[index]
                                    codec.sentSequences[index] = sequence + 1L
                                    // Read but not changed here. The receiver compares it with its
                                    // own count of stream frames on this channel before it
                                    // delivers the frame.
                                    val epoch = codec.sentStreamCounts[index]
                                    val list = ArrayList<ByteArray>(count)
                                    for (part in 0 until count) {
                                        val start = part * 16346
                                        val chunk = payload.copyOfRange(start, min(start + 16346, size))
                                        // The header is: byte 0 the channel, bytes 1 to 4 the
                                        // epoch, 5 to 8 the sequence, 9 and 10 the part, 11 and 12
                                        // the count, both big-endian, and 13 the key flag. Part 2
                                        // of 3 gives bytes 9 to 12 of 0, 2, 0, 3.
                                        val header = ByteArray(14)
                                        header[0] = index.toByte()
                                        LongCodec.putUInt32(epoch, 1, header)
                                        LongCodec.putUInt32(sequence, 5, header)
                                        header[9] = (part shr 8).toByte()
                                        header[10] = part.toByte()
                                        header[11] = (count shr 8).toByte()
                                        header[12] = count.toByte()
                                        header[13] = keyFlag.toByte()
                                        // One counter for all channels, advanced for each packet,
                                        // so every packet is sealed with a different nonce.
                                        val counter = codec.nonceCounter
                                        codec.nonceCounter = counter + 1L
                                        // Each packet is the counter's bytes in the clear followed
                                        // by the sealed header and chunk. The same bytes serve as
                                        // associated data, and four zero bytes plus them form the
                                        // nonce, which is how the ReceivedDatagram branch opens
                                        // it.
                                        val counterBytes = LongCodec.toBytes(counter)
                                        list.add(
                                            counterBytes + codec.aead.seal(
                                                codec.sendKey,
                                                ByteArray(4) + LongCodec.toBytes(counter),
                                                header + chunk,
                                                counterBytes
                                            )
                                        )
                                    }
                                    list
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        if (packets != null) {
                            for (packet in packets) {
                                // Checked for every packet, so once the session or the datagram
                                // link closes, the frame's remaining packets are not queued.
                                if (!closed) {
                                    val link = datagram.delegate as DatagramLink
                                    if (!link.closed) {
                                        link.queue.send(video, packet)
                                    }
                                }
                            }
                        }
                    } else {
                        // Essential frames, and every frame when there is no datagram channel, go
                        // over the stream as one sealed frame per part; sendRaw skips a null seal.
                        for (part in frame.parts) {
                            sendRaw(handshake.seal(channel, part))
                        }
                    }
                }
            }
            // Bulk frames keep their order; each is sent only while the stream buffer is under
            // 131072 bytes.
            while (deferring.isNotEmpty() && connection.bufferedAmount() < 131072L) {
                val (channel, data) = deferring.removeFirst()
                sendRaw(handshake.seal(channel, data))
            }
            val pending = deferredFrames.values.any { it.frames.isNotEmpty() }
            // Each wake-up enqueues QueueDrained, so the next drain runs on the processing loop.
            // Waiting bulk frames wait on the 131072 threshold, and stream media with no bulk
            // backlog waits on the 65536 one.
            if (deferring.isNotEmpty()) {
                connection.onBufferedBelow(131072L) { send(QueueDrained) }
            } else if (pending && datagram == null) {
                connection.onBufferedBelow(65536L) { send(QueueDrained) }
            }
            // For datagram media the link's drain callback is replaced, then the link is asked to
            // check its level.
            if (pending && datagram != null) {
                val link = datagram.delegate as DatagramLink
                link.drainCallback.set(DrainCallback(65536L) { send(QueueDrained) })
                link.checkDrain()
            }
        }
    }

    /**
     * Safe to call more than once: only the first call does anything. onClosed is dispatched
     * before the outbox closes, so in queued mode it is already queued and still delivered. After
     * the inbox closes, send returns false.
     */
    fun close(reason: String) {
        if (closed) return
        closed = true
        ready.complete(Unit)
        closedSignal.complete(Unit)
        telemetry.linkClosed(handshake.traceId, peer?.fingerprint, opened)
        // Keeps phase equal to the handshake's final state for readers after close.
        phase = handshake.state
        deferring.clear()
        for (queue in deferredFrames.values) {
            queue.frames.clear()
            queue.waitingForKey = false
        }
        inbox.close()
        connection.close()
        dispatch { listener.onClosed(this, reason) }
        outbox.close()
        supervisor.cancel()
    }

    /**
     * Handles one command. Each handler that touches the handshake ends by flushing its outgoing
     * and events lists through dispatchEvents.
     */
    fun processMessage(msg: LinkCommand) {
        when (msg) {
            is ReceivedBytes -> {
                val hs = handshake
                val data = msg.data
                val noise = hs.noise
                val events = hs.events
                val outgoing = hs.outgoing
                // Bytes that arrive after the handshake is Closed are ignored, but the flush below
                // still runs.
                if (hs.state != HandshakeState.Closed) run handling@{
                    // While the handshake is incomplete, each message carries a hello; afterwards
                    // each message is an encrypted frame.
                    if (!noise.isComplete()) {
                        val local = hs.local
                        val localIsMac = hs.localIsMac
                        val localKind = hs.localKind
                        val peerStore = hs.peerStore
                        val fingerprints = hs.fingerprints
                        val label = hs.peerLabel()
                        // A handshake message that fails to verify fails the handshake.
                        val plain = try {
                            noise.readMessage(data)
                        } catch (e: AuthenticationException) {
                            hs.fail("the $label's handshake didn't verify")
                            return@handling
                        }
                        // Malformed JSON, or a type other than "hello", counts as no hello.
                        val hello = runCatching {
                            Serialization.json.decodeFromString(LinkHello.serializer(), plain.decodeToString())
                        }.getOrNull()?.takeIf { it.type == "hello" }
                        if (hello == null) {
                            hs.fail("the $label's hello wasn't valid")
                            return@handling
                        }
                        val osVersion = hello.osVersion
                        val model = hello.model
                        val kind = hello.kind
                        val name = hello.name
                        val features = hello.features
                        val version = hello.version
                        val peerRole = hello.role
                        // A Mac that hears from a dialer takes the answerer's part.
                        if (!hs.role.sendsHelloFirst() && !noise.isComplete() &&
                            hs.role == LinkRole.Mac && peerRole == LinkRole.Dialer
                        ) {
                            // This changes the expected peer role below from Device to Dialer.
                            hs.role = LinkRole.Answerer
                        }
                        // Only version 1 is accepted.
                        if (version != 1) {
                            hs.fail(LinkHandshake.mismatchReason(version, peerRole, null))
                            return@handling
                        }
                        // Roles pair as Device with Mac and Dialer with Answerer. For example, a
                        // Mac that switched to Answerer above expects a Dialer.
                        val expectedRole = when (hs.role) {
                            LinkRole.Device -> LinkRole.Mac
                            LinkRole.Mac -> LinkRole.Device
                            LinkRole.Dialer -> LinkRole.Answerer
                            LinkRole.Answerer -> LinkRole.Dialer
                        }
                        if (peerRole != expectedRole) {
                            hs.fail(LinkHandshake.mismatchReason(version, peerRole, null))
                            return@handling
                        }
                        // Each text field may hold at most 256 characters; features may hold at
                        // most 64 entries of at most 256 characters each.
                        val withinLimits = (name?.length ?: 0) <= 256 &&
                            (model?.length ?: 0) <= 256 &&
                            (kind?.length ?: 0) <= 256 &&
                            (osVersion?.length ?: 0) <= 256 &&
                            (hello.appVersion?.length ?: 0) <= 256 &&
                            (features?.size ?: 0) <= 64 &&
                            (features ?: emptyList()).all { it.length <= 256 }
                        if (!withinLimits) {
                            hs.fail("the ${hs.peerLabel()}'s hello was too long")
                        } else if (hs.role.sendsHelloFirst()) {
                            // The remote static key is known at this point; its Base64 form is the
                            // peer's fingerprint.
                            val remoteKey = noise.remoteStaticKey!!
                            val fingerprint = Base64.encode(remoteKey)
                            val peerName = name ?: hs.peerLabel().replaceFirstChar { it.uppercaseChar() }
                            val peerKind = if (hs.role == LinkRole.Device) "mac" else kind ?: ""
                            val peerFeatures = features ?: emptyList()
                            val keyId = fingerprints.describeKey(remoteKey)
                            val candidate = LinkPeer(
                                fingerprint, peerName, peerKind, peerFeatures, keyId,
                                install = hello.appVersion
                            )
                            hs.peer = candidate
                            val linked = peerStore.findLinked(candidate)
                            if (linked == null) {
                                hs.fail("$peerName isn't linked to this $localKind")
                            } else {
                                val currentRole = hs.role
                                // The stored link must be a Mac exactly when this side is a Device
                                // or is itself a Mac; any other pairing fails with a mismatch
                                // reason.
                                if (linked.isMac() != (currentRole == LinkRole.Device || localIsMac)) {
                                    hs.fail(LinkHandshake.mismatchReason(version, peerRole, linked.isMac()))
                                } else {
                                    if (currentRole == LinkRole.Dialer) {
                                        // A Dialer keeps the kind recorded when the link was made
                                        // rather than the one the hello claims.
                                        hs.peer = candidate.copy(kind = linked.kind)
                                    }
                                    val reply = if (hs.role == LinkRole.Dialer) {
                                        hs.helloBytes()
                                    } else {
                                        LinkHello(
                                            role = hs.role,
                                            name = local.name,
                                            kind = local.kind,
                                            sdkVersion = local.sdkVersion,
                                            features = local.features,
                                            osVersion = local.osVersion,
                                            appVersion = local.appVersion
                                        ).encode()
                                    }
                                    outgoing.add(noise.writeMessage(reply))
                                    // The handshake is finished before the state moves to Auth.
                                    hs.finishHandshake()
                                    hs.state = HandshakeState.Auth
                                }
                            }
                        } else if (!noise.isComplete()) {
                            if (hs.role == LinkRole.Mac) {
                                outgoing.add(noise.writeMessage(LinkHello(role = hs.role, name = local.name).encode()))
                            } else {
                                outgoing.add(noise.writeMessage(hs.helloBytes()))
                            }
                        } else {
                            val remoteKey = noise.remoteStaticKey!!
                            val fingerprint = Base64.encode(remoteKey)
                            val peerName = name ?: if (hs.role == LinkRole.Mac) {
                                "Android device"
                            } else {
                                hs.peerLabel().replaceFirstChar { it.uppercaseChar() }
                            }
                            val peerKind = kind ?: "device"
                            val peerFeatures = features ?: emptyList()
                            val keyId = fingerprints.describeKey(remoteKey)
                            val role = hs.role
                            // Model and OS version are kept only when this side's role is Mac.
                            val candidate = LinkPeer(
                                fingerprint, peerName, peerKind, peerFeatures, keyId,
                                if (role == LinkRole.Mac) model else null,
                                if (role == LinkRole.Mac) osVersion else null,
                                hello.appVersion
                            )
                            hs.peer = candidate
                            hs.finishHandshake()
                            // On the untrusted path the TrustMessage(false) frame is queued before
                            // fail, and dispatchEvents writes queued frames before it handles
                            // events.
                            val linked = peerStore.findLinked(candidate)
                            if (linked == null) {
                                hs.seal(ChannelId.Control, TrustMessage(false).toMessage().encode())?.let {
                                    hs.outgoing.add(it)
                                }
                                hs.fail("$peerName isn't linked to this $localKind")
                            } else {
                                // The peer counts as a Mac if the stored link says so, or if this
                                // side is a Mac and the candidate says so.
                                val peerIsMac = linked.isMac() || (hs.role == LinkRole.Mac && candidate.isMac())
                                val currentRole = hs.role
                                // Accepted only when the peer is a Mac exactly when this side is
                                // an Answerer running on a Mac. A Mac in the Mac role therefore
                                // needs a non-Mac peer.
                                if (peerIsMac == (currentRole == LinkRole.Answerer && localIsMac)) {
                                    if (currentRole == LinkRole.Answerer) {
                                        hs.peer = candidate.copy(kind = linked.kind)
                                    }
                                    hs.seal(ChannelId.Control, TrustMessage(true).toMessage().encode())?.let {
                                        hs.outgoing.add(it)
                                    }
                                    // The answering side opens straight after queuing
                                    // TrustMessage(true); the other side opens when that message
                                    // arrives.
                                    hs.state = HandshakeState.Open
                                    hs.events.add(LinkHandshake.Event.Opened)
                                } else {
                                    hs.fail(LinkHandshake.mismatchReason(version, peerRole, peerIsMac))
                                }
                            }
                        }
                    } else {
                        // Until a receive cipher exists, the bytes are ignored without failing.
                        var delivered: Iterable<ChannelFrame> = emptyList()
                        val frame = try {
                            val cipher = hs.receiveCipher ?: return@handling
                            // Frames under 17 bytes are treated as bad frames.
                            if (data.size < 17) throw BadFrameException()
                            // The first decrypted byte is the channel and the rest is the payload.
                            val plain = (cipher.delegate as CipherState).decrypt(PeerEventHandler.associatedData, data)
                            ChannelFrame(ChannelId(plain[0].toInt() and 0xff), plain.copyOfRange(1, plain.size))
                        } catch (e: BadFrameException) {
                            hs.fail("a frame failed to decrypt")
                            return@handling
                        }
                        // Channel 0 carries control messages.
                        val channel = frame.channel.value
                        if (channel == 0) {
                            // A control message that cannot be decoded is ignored.
                            val message = decodeControlMessage(frame.data)
                            if (message != null) {
                                when (val signal = parseSignal(message)) {
                                    is TrustMessage -> {
                                        // Only the hello-first side, while in Auth, acts on a
                                        // TrustMessage: false forgets the link, true opens it.
                                        if (hs.state == HandshakeState.Auth && hs.role.sendsHelloFirst()) {
                                            if (!signal.trusted) {
                                                hs.forget()
                                            } else {
                                                hs.state = HandshakeState.Open
                                                hs.events.add(LinkHandshake.Event.Opened)
                                            }
                                        }
                                    }
                                    Unlink -> {
                                        if (hs.state == HandshakeState.Open) hs.forget()
                                    }
                                    // Ping and Pong become Control events, and dispatchEvents
                                    // replies to them or measures them.
                                    Ping, Pong -> {
                                        if (hs.state == HandshakeState.Open) {
                                            events.add(LinkHandshake.Event.Control(message))
                                        }
                                    }
                                    null -> {
                                        if (hs.state == HandshakeState.Open) {
                                            events.add(LinkHandshake.Event.Control(message))
                                        }
                                    }
                                }
                            }
                        } else if (hs.state == HandshakeState.Open) {
                            // Frames on other channels are delivered only while the link is Open.
                            events.add(LinkHandshake.Event.Channel(frame))
                            if (frame.channel.delivery == Delivery.Latest) {
                                val codec = hs.datagrams
                                if (codec != null) {
                                    // A stream frame releases the datagram frames that were waiting for it.
                                    val streamCount = ++codec.receivedStreamCounts[channel]
                                    val state = codec.reassembly[channel]
                                    if (state != null) {
                                        val completed = state.completed
                                        val released = ArrayList<ChannelFrame>()
                                        for (sequence in completed.keys.sorted()) {
                                            val waiting = completed.getValue(sequence)
                                            val epoch = waiting.epoch
                                            if (epoch <= streamCount) {
                                                if (epoch == streamCount) {
                                                    released.addAll(
                                                        DatagramCodec.deliver(state, frame.channel, sequence, waiting.isKey, waiting.data)
                                                    )
                                                }
                                                completed.remove(sequence)
                                            }
                                        }
                                        delivered = released
                                    }
                                    // Released frames follow the stream frame that released them.
                                    for (item in delivered) {
                                        events.add(LinkHandshake.Event.Channel(item))
                                    }
                                }
                            }
                        }
                    }
                }
                val batch = FrameBatch(outgoing.toList(), events.toList())
                outgoing.clear()
                events.clear()
                dispatchEvents(batch)
                // Any handled ReceivedBytes while Open counts as the link being alive.
                if (handshake.state == HandshakeState.Open) {
                    lastPong = versionClock.markNow()
                }
            }
            is ReceivedDatagram -> {
                // Datagrams count only while the link is Open and has a datagram codec; others are
                // dropped.
                val hs = handshake
                val data = msg.data
                val outgoing = hs.outgoing
                val events = hs.events
                if (hs.state == HandshakeState.Open) {
                    val codec = hs.datagrams
                    if (codec != null) {
                        var delivered: Iterable<ChannelFrame> = emptyList()
                        val states = codec.reassembly
                        val window = codec.replay
                        // Datagrams under 38 bytes are ignored; each return below skips to the
                        // delivery step.
                        if (data.size >= 38) run receiving@{
                            var counter = 0L
                            // Reads the first 8 bytes as a big-endian counter; a negative result
                            // means the top bit was set, and such datagrams are rejected.
                            for (index in 0 until 8) {
                                counter = (counter shl 8) or (data[index].toLong() and 0xffL)
                            }
                            if (counter < 0L) return@receiving
                            // A 4096-slot replay window. A counter 4096 or more below the highest
                            // is dropped, and so is one whose slot is already marked. With the
                            // highest at 5000, counter 900 is dropped, and 4990 is dropped if slot
                            // 894 is set.
                            val highest = window.highest
                            // Drop datagrams older than the replay window or already seen.
                            if (counter <= highest &&
                                (highest - counter >= 4096L || (window.seen as BooleanArray)[(counter % 4096L).toInt()])
                            ) {
                                return@receiving
                            }
                            // The counter bytes are the associated data, and the nonce is four
                            // zero bytes plus the counter, matching the sender.
                            val associatedData = data.copyOf(8)
                            val plain = try {
                                codec.aead.open(
                                    codec.receiveKey,
                                    ByteArray(4) + LongCodec.toBytes(counter),
                                    data.copyOfRange(8, data.size),
                                    associatedData
                                )
                            } catch (e: AuthenticationException) {
                                // A datagram that fails to open is dropped before the window
                                // changes, so only datagrams that open can advance or mark it.
                                return@receiving
                            }
                            val seen = window.seen as BooleanArray
                            val latest = window.highest
                            // When the counter moves ahead, the slots it skipped are cleared, or
                            // the whole window is cleared when it jumps by 4096 or more. With
                            // latest 10 and counter 13, slots 11 and 12 are cleared and 13 is set.
                            if (counter > latest) {
                                if (counter - latest >= 4096L) {
                                    seen.fill(false)
                                } else {
                                    for (skipped in latest + 1L until counter) {
                                        seen[(skipped % 4096L).toInt()] = false
                                    }
                                }
                                window.highest = counter
                            }
                            seen[(counter % 4096L).toInt()] = true
                            val channel = ChannelId(plain[0].toInt() and 0xff)
                            val epoch = LongCodec.getUInt32(1, plain)
                            val sequence = LongCodec.getUInt32(5, plain)
                            val part = ((plain[9].toInt() and 0xff) shl 8) or (plain[10].toInt() and 0xff)
                            val count = ((plain[11].toInt() and 0xff) shl 8) or (plain[12].toInt() and 0xff)
                            val isKey = plain[13].toInt() == 1
                            // Headers with a count of zero, a count over 1024, or a part at or
                            // beyond the count are ignored.
                            if (count != 0 && part < count && count <= 1024) {
                                val index = channel.value
                                val state = states[index] ?: ReceiveState().also { states[index] = it }
                                val completed = state.completed
                                val partial = state.partial
                                // Sequences at or below the last delivered one are ignored.
                                if (sequence > state.lastDelivered) {
                                    val pending = partial.getOrPut(sequence) {
                                        PartialFrame(epoch, isKey, arrayOfNulls<ByteArray>(count))
                                    }
                                    val parts = pending.parts
                                    // A later packet must agree with the first one on epoch, key
                                    // flag and count; if it does not, it is ignored.
                                    if (pending.epoch == epoch && pending.isKey == isKey && parts.size == count) {
                                        // A duplicate part leaves the received count unchanged.
                                        if (parts[part] == null) {
                                            parts[part] = plain.copyOfRange(14, plain.size)
                                            pending.received++
                                        }
                                        if (pending.received < count) {
                                            // Keep at most four partly received frames.
                                            while (partial.size > 4) {
                                                partial.remove(partial.keys.first())
                                            }
                                        } else {
                                            // Once every part has arrived, the parts are joined in
                                            // part order.
                                            partial.remove(sequence)
                                            var size = 0
                                            for (chunk in parts) {
                                                size += chunk!!.size
                                            }
                                            val joined = ByteArray(size)
                                            var offset = 0
                                            for (chunk in parts) {
                                                chunk!!.copyInto(joined, offset)
                                                offset += chunk.size
                                            }
                                            val streamCount = codec.receivedStreamCounts[index]
                                            // A lower epoch than the channel's stream count drops
                                            // the frame. A higher one holds it, keeping at most 8
                                            // held frames. An equal one delivers it now.
                                            if (epoch >= streamCount) {
                                                if (epoch > streamCount) {
                                                    // Hold the frame until its stream frame has arrived.
                                                    completed[sequence] = CompleteFrame(epoch, isKey, joined)
                                                    while (completed.size > 8) {
                                                        completed.remove(completed.keys.first())
                                                    }
                                                } else {
                                                    delivered = DatagramCodec.deliver(state, channel, sequence, isKey, joined)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        for (item in delivered) {
                            events.add(LinkHandshake.Event.Channel(item))
                        }
                    }
                }
                // Flushed even when the datagram was ignored, so earlier queued events are not
                // left waiting.
                val batch = FrameBatch(outgoing.toList(), events.toList())
                outgoing.clear()
                events.clear()
                dispatchEvents(batch)
            }
            is SendFrame -> {
                // Only while phase is Open. A Latest frame is dropped and counted when the stream
                // buffer is over 1048576 bytes. A Bulk frame is deferred when others are already
                // waiting, which keeps their order, or when the buffer is at or over 131072.
                if (phase == HandshakeState.Open) {
                    if (!(msg.channel.delivery == Delivery.Latest && connection.bufferedAmount() > 1048576L)) {
                        // Bulk frames wait behind each other while the connection is backed up.
                        if (msg.channel.delivery == Delivery.Bulk &&
                            (deferring.isNotEmpty() || connection.bufferedAmount() >= 131072L)
                        ) {
                            deferring.addLast(Pair(msg.channel, msg.data))
                            connection.onBufferedBelow(131072L) { send(QueueDrained) }
                            return
                        }
                        sendRaw(handshake.seal(msg.channel, msg.data))
                        // Send counters are kept only for Latest channels that have a peer.
                        latestCounter(msg.channel)?.let { it.sentFrames.incrementAndGet(); it.sentBytes.addAndGet(msg.data.size.toLong()) }
                    }
                    // A Latest frame not sent counts as dropped.
                    else latestCounter(msg.channel)?.droppedFrames?.incrementAndGet()
                }
            }
            is SendMedia -> {
                // Applies the channel's drop policy, then drains. Essential frames are always
                // queued. A Key frame replaces every queued non-Essential frame. A Delta is
                // dropped while the queue waits for a key; once six deltas are queued, the next
                // one drops them all plus itself. So 6 queued deltas and a 7th give 7 dropped.
                if (phase == HandshakeState.Open) {
                    val queue = deferredFrames.getOrPut(msg.channel) { MediaQueue() }
                    val frame = msg.frame
                    val frames = queue.frames
                    val dropped = when (frame.kind) {
                        FrameKind.Essential -> {
                            frames.addLast(frame)
                            0
                        }
                        FrameKind.Key -> {
                            queue.waitingForKey = false
                            val stale = frames.count { it.kind != FrameKind.Essential }
                            frames.removeAll { it.kind != FrameKind.Essential }
                            frames.addLast(frame)
                            stale
                        }
                        FrameKind.Delta -> if (queue.waitingForKey) {
                            1
                        } else {
                            val deltas = frames.count { it.kind == FrameKind.Delta }
                            // Too many deltas behind: drop them and wait for the next key frame.
                            if (deltas >= 6) {
                                queue.waitingForKey = true
                                val stale = frames.count { it.kind == FrameKind.Delta }
                                frames.removeAll { it.kind == FrameKind.Delta }
                                stale + 1
                            } else {
                                frames.addLast(frame)
                                0
                            }
                        }
                    }
                    if (dropped > 0) {
                        dispatch { listener.onFramesDropped(this, msg, dropped) }
                    }
                    drainQueues()
                }
            }
            // Sent by the buffer wake-ups that drainQueues registers.
            QueueDrained -> drainQueues()
            is Disconnect -> {
                // The state is set to Closed first, so close records the final phase as Closed.
                handshake.state = HandshakeState.Closed
                close(msg.reason)
            }
            is RemoveLink -> {
                // An open link first queues an unlink message. Then the state is set to Closed,
                // the batch is flushed so the unlink is written, and the session closes.
                val hs = handshake
                val events = hs.events
                val outgoing = hs.outgoing
                if (hs.state == HandshakeState.Open) {
                    hs.seal(ChannelId.Control, ControlMessage("unlink").encode())?.let {
                        hs.outgoing.add(it)
                    }
                }
                hs.state = HandshakeState.Closed
                val batch = FrameBatch(outgoing.toList(), events.toList())
                outgoing.clear()
                events.clear()
                dispatchEvents(batch)
                close("removed on the device")
            }
            // Only an Open link is pinged. Each tick overwrites pendingPing, so a Pong is measured
            // from the latest ping.
            PingTick -> {
                val hs = handshake
                if (hs.state == HandshakeState.Open) {
                    if (lastPong.elapsedNow() > quietTimeout) {
                        hs.state = HandshakeState.Closed
                        close("the ${hs.peerLabel()} went quiet")
                        return
                    }
                    pendingPing = versionClock.markNow()
                    sendRaw(hs.seal(ChannelId.Control, ControlMessage("ping").encode()))
                }
            }
            // Closes a handshake that has not opened. The reason depends on the last synced phase:
            // still in Hello, or past it but not authenticated.
            HandshakeTimeout -> {
                val hs = handshake
                if (hs.state != HandshakeState.Open) {
                    hs.state = HandshakeState.Closed
                    close(
                        if (phase == HandshakeState.Hello) {
                            "no hello from the ${handshake.peerLabel()}"
                        } else {
                            "the ${handshake.peerLabel()} didn't authenticate"
                        }
                    )
                }
            }
        }
    }

    /** The link's counter of a Latest channel for this session's peer; other channels are not counted on sending. */
    private fun latestCounter(channel: ChannelId): app.androidlink.link.ChannelCounter? =
        peer?.takeIf { channel.delivery == Delivery.Latest }?.let { (listener.delegate as LinkHub).stats.counterFor(channel, it.fingerprint) }

    /**
     * Runs the action inline until the background handoff, and queues it after that. Once close
     * has closed the outbox, trySend fails and the action is not run.
     */
    fun dispatch(action: () -> Unit) {
        if (queueCallbacks) {
            outbox.trySend(action)
            return
        }
        action()
    }

    /**
     * True while the inbox is open. Its capacity is unlimited, so nothing else makes trySend fail.
     */
    fun send(command: LinkCommand): Boolean {
        return !inbox.trySend(command).isClosed
    }

    /**
     * Checked again when the command is handled, since phase can change in between; payloads over
     * 1048575 bytes are refused here.
     */
    fun sendFrame(channel: ChannelId, data: ByteArray): Boolean {
        return phase == HandshakeState.Open && !closed && data.size <= 1048575 && send(SendFrame(channel, data))
    }

    /**
     * A null from seal, or a closed session, means nothing is written.
     */
    fun sendRaw(data: ByteArray?) {
        if (data == null || closed) return
        connection.write(data)
    }
}
