/*
 * Runs the opposite direction to RtcDialTest: the Mac offers and the phone answers. The test seals
 * an Offer into the shared inbox, waits for the phone's sealed Answer, and opens MacSide's data
 * channels. It then runs a LinkManager3 on MacSide's transport so a link session comes up, and
 * sends control messages both ways. It ends when the link monitor reports the route as
 * SameNetwork. MacSide wraps a PeerConnection with one negotiated data channel per ChannelKind,
 * and MacTransport carries whole messages over the reliable channel with a 4-byte length prefix,
 * in 16 KiB chunks.
 */
package app.androidlink.link

import app.androidlink.app.AndroidLinkApp
import app.androidlink.link.application.SessionSetup
import app.androidlink.link.application.TrustedPeers
import app.androidlink.time.LinkClock
import app.androidlink.webrtc.RtcFrameSplitter
import app.crypto.CryptoEngine
import app.db.Answer
import app.db.ChannelKind
import app.db.ControlMessage
import app.db.Fingerprint
import app.db.LinkProfile
import app.db.Offer
import app.db.PathStats
import app.db.PeerKind
import app.sync2.AccountPeer
import app.transport.MessageListener
import app.transport.Transport
import java.nio.ByteBuffer
import java.util.Base64
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.TimeSource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import signal.signalChannel
import standin.cloud.CloudServer
import standin.google.GoogleAccounts
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The Mac of the account offers WebRTC through the signal inbox in the cloud stand-in; the phone
 * answers, the data channels open over the loopback WebRTC stand-in, and the link engine runs its
 * session over them, so control messages pass both ways.
 */
@RunWith(RobolectricTestRunner::class)
class RtcSignalledLinkTest {
    /**
     * The cloud server is installed per test instance and closed in tearDown.
     */
    private val cloud = CloudServer().install()
    private val container get() = (RuntimeEnvironment.getApplication() as AndroidLinkApp).container

    init {
        // The key store and the account sign-in are prepared in the constructor, before any test
        // code asks the container for them.
        AndroidKeyStoreStandIn.install()
        GoogleAccounts.signIn("mo@example.com", "Mo")
    }

    @After
    fun tearDown() {
        GoogleAccounts.signOut()
        cloud.close()
    }

    @Test
    fun theMacsOfferInTheInboxBringsUpAWebRtcLinkThatCarriesControlMessages() = runBlocking {
        val c = container
        // The inbox path below needs the account's uid, so sign-in must succeed first.
        assertTrue(c.auth.signIn())
        val uid = cloud.uidOf("mo@example.com")
        val crypto = CryptoEngine()
        val mac = X25519.keyPairFromPrivate(crypto, ByteArray(32).also { crypto.random.nextBytes(it) })
        val macFp = Fingerprint.fromPublicKey(crypto.sha256(mac.publicKey))
        // The account's device list names the Mac (as the account sync saves it).
        c.accountPeers.savePeer(AccountPeer(macFp, "Studio Mac", "mac", emptyList(), Base64.getEncoder().encodeToString(mac.publicKey)))
        c.linkManager.start()
        // The result of awaitIdentity only marks that the identity exists; the phone's public key
        // is read from the identity store.
        val phoneKey = c.linkManager.awaitIdentity().let { c.identityStore.getIdentity().publicKey }
        val phoneFp = Fingerprint.fromPublicKey(crypto.sha256(phoneKey))
        // The account peer reaches the peer store asynchronously, so this polls every 20 ms for up
        // to 5 s before offering.
        withTimeout(5_000) { while (c.peerStore.peers().none { it.fingerprint == macFp.hex }) delay(20) }

        // The Mac offers, sealed for the phone, into their shared inbox.
        c.rtcEngine.factory // WebRTC initialised for the process, as the Mac's would be
        val mac1 = MacSide()
        // The session id ties the phone's Answer to this Offer, and the reader below accepts only
        // an Answer with the same session.
        val session = "s-1"
        val offer = mac1.offer()
        val cipher = SignalCipher(crypto, mac.privateKey, mac.publicKey, phoneKey)
        val inbox = "users/$uid/signals/${signalChannel(crypto, macFp, phoneFp)}"
        // The millisecond clock gives both the entry key and both sequence numbers; the Mac's
        // entries go under its own fingerprint, and the phone's answer is looked for under
        // phoneFp.
        val seq = System.currentTimeMillis()
        cloud.write("$inbox/${macFp.hex}/$seq", JsonPrimitive(Base64.getEncoder().encodeToString(cipher.encodeSignal(Offer(session, offer), seq, seq))))
        // The phone is asked to read the inbox right after the offer is written.
        c.signalSync.pollNow()

        // The phone's answer comes back through the inbox.
        val answer = withTimeout(15_000) {
            var found: Answer? = null
            while (found == null) {
                delay(100)
                // Polls every 100 ms; runCatching drops entries that fail to decode, and only an
                // Answer for session s-1 ends the loop.
                found = (cloud.read("$inbox/${phoneFp.hex}") as? JsonObject)?.values
                    ?.mapNotNull { runCatching { cipher.decodeSignal(Base64.getDecoder().decode((it as JsonPrimitive).content)).signal }.getOrNull() }
                    ?.filterIsInstance<Answer>()?.firstOrNull { it.session == session }
            }
            found
        }
        // Applying the answer as the remote description completes the Mac's negotiation; opened
        // completes once the reliable channel reaches OPEN.
        mac1.accept(answer.sdp)
        withTimeout(10_000) { mac1.opened.await() }

        // The Mac runs its side of the session over the reliable channel.
        val macLinks = LinkManager3(CoroutineScope(SupervisorJob() + Dispatchers.Default), TimeSource.Monotonic, null)
        macLinks.trustedPeers = TrustedPeers { it }
        val fromPhone = CompletableDeferred<ControlMessage>()
        // The listener is registered before the session starts, so it is in place before any pong
        // can arrive.
        macLinks.begin("test.pong", MessageListener { _, m -> fromPhone.complete(m) })
        macLinks.handleIncoming(
            mac1.transport,
            SessionSetup(PeerKind.Mac, LinkClock.System, mac, LinkProfile("Studio Mac", "mac", null, emptyList(), "Mac14,2", null, emptyList(), "1.0"), {}),
        )
        val fromMac = CompletableDeferred<ControlMessage>()
        // The phone's listener is likewise registered before any message is sent to it.
        c.linkHost.begin("test.ping", MessageListener { _, m -> fromMac.complete(m) })
        // The link that came up is handed over on the main thread (ConnectionCallback), so the wait runs its looper.
        withTimeout(10_000) {
            while (c.linkHost.peers.value.none { it.fingerprint == macFp.hex }) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
                delay(50)
            }
        }

        // Each side sends through its own manager, the Mac addressing phoneFp and the phone
        // addressing macFp; the body's n element is read as text and parsed to compare.
        assertTrue(macLinks.send(phoneFp, ControlMessage("test.ping", buildJsonObject { put("n", 1) })))
        assertEquals(1, withTimeout(5_000) { fromMac.await() }.body["n"].toString().toInt())
        assertTrue(c.linkHost.send(macFp, ControlMessage("test.pong", buildJsonObject { put("n", 2) })))
        assertEquals(2, withTimeout(5_000) { fromPhone.await() }.body["n"].toString().toInt())
        // The link monitor reads the path from the peer connection's stats: host to host, one network.
        withTimeout(10_000) { while (c.linkStats.states.value[macFp.hex]?.route != app.db.Reachability.SameNetwork) delay(50) }
    }

    /** The Mac's end of WebRTC: a peer connection with the same negotiated channels. */
    internal class MacSide {
        /**
         * Completed by the reliable channel's observer when that channel's state becomes OPEN.
         */
        val opened = CompletableDeferred<Unit>()
        /**
         * The empty RTCConfiguration lists no ICE servers; every observer event is ignored,
         * because the channels are created with negotiated = true on both ends and none arrive
         * through onDataChannel.
         */
        private val pc: PeerConnection = PeerConnectionFactory.builder().createPeerConnectionFactory()
            .createPeerConnection(PeerConnection.RTCConfiguration(emptyList()), object : PeerConnection.Observer {
                override fun onSignalingChange(newState: PeerConnection.SignalingState) {}
                override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) {}
                override fun onIceConnectionReceivingChange(receiving: Boolean) {}
                override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState) {}
                override fun onIceCandidate(candidate: IceCandidate) {}
                override fun onIceCandidatesRemoved(candidates: Array<IceCandidate>) {}
                override fun onAddStream(stream: MediaStream) {}
                override fun onRemoveStream(stream: MediaStream) {}
                override fun onDataChannel(dataChannel: DataChannel) {}
                override fun onRenegotiationNeeded() {}
            })!!
        /**
         * One channel per ChannelKind, using the kind's fixed id so both ends pair the channels
         * without in-band negotiation; only the Reliable kind is ordered.
         */
        private val channels = ChannelKind.entries.associateWith { kind ->
            pc.createDataChannel(kind.label, DataChannel.Init().apply { negotiated = true; id = kind.id; ordered = kind == ChannelKind.Reliable })!!
        }
        /**
         * transport is declared before the init block, so it is already built when the observer
         * below forwards messages to it.
         */
        val transport = MacTransport(channels.getValue(ChannelKind.Reliable))

        init {
            val reliable = channels.getValue(ChannelKind.Reliable)
            reliable.registerObserver(object : DataChannel.Observer {
                override fun onBufferedAmountChange(previousAmount: Long) {}
                override fun onStateChange() { if (reliable.state() == DataChannel.State.OPEN) opened.complete(Unit) }
                override fun onMessage(buffer: DataChannel.Buffer) {
                    // Copies the buffer's remaining bytes into a new array and feeds them to the
                    // transport.
                    transport.onChunk(ByteArray(buffer.data.remaining()).also { buffer.data.get(it) })
                }
            })
        }

        /**
         * Creates the offer, sets it as the local description and returns its SDP text; each step
         * suspends until its observer callback fires.
         */
        suspend fun offer(): String {
            val sdp = sdp<SessionDescription> { o -> pc.createOffer(o, MediaConstraints()) }
            sdp<Unit> { o -> pc.setLocalDescription(o, sdp) }
            return sdp.description
        }

        /**
         * Applies the remote offer first, because createAnswer needs it, then creates the answer
         * and sets it locally.
         */
        suspend fun answer(offer: String): String {
            sdp<Unit> { o -> pc.setRemoteDescription(o, SessionDescription(SessionDescription.Type.OFFER, offer)) }
            val sdp = sdp<SessionDescription> { o -> pc.createAnswer(o, MediaConstraints()) }
            sdp<Unit> { o -> pc.setLocalDescription(o, sdp) }
            return sdp.description
        }

        suspend fun accept(answer: String) = sdp<Unit> { o -> pc.setRemoteDescription(o, SessionDescription(SessionDescription.Type.ANSWER, answer)) }

        @Suppress("UNCHECKED_CAST")
        private suspend fun <T> sdp(run: (SdpObserver) -> Unit): T = suspendCoroutine { c ->
            run(object : SdpObserver {
                override fun onCreateSuccess(description: SessionDescription) = c.resume(description as T)
                override fun onSetSuccess() = c.resume(Unit as T)
                override fun onCreateFailure(error: String?) = error(error.toString())
                override fun onSetFailure(error: String?) = error(error.toString())
            })
        }
    }

    /** Whole messages over one data channel: a 4-byte length, then the bytes, in 16 KiB chunks. */
    internal class MacTransport(private val channel: DataChannel) : Transport {
        /**
         * The channel is unbounded, so trySend in onChunk never fails for lack of room while the
         * inbox is open.
         */
        private val inbox = Channel<ByteArray>(Channel.UNLIMITED)
        /**
         * Each item that split returns is queued as one message for flush to hand out.
         */
        private val splitter = RtcFrameSplitter(0)

        fun onChunk(bytes: ByteArray) = splitter.split(bytes.size, bytes).forEach { inbox.trySend(it) }

        override fun getName() = "phone"
        /**
         * Reports the channel's buffered amount, the bytes queued but not yet sent.
         */
        override fun getSize() = channel.bufferedAmount()
        /**
         * This side provides no path statistics.
         */
        override suspend fun readFrame(): PathStats? = null
        override fun write(bytes: ByteArray) {
            // For example, a 40,000-byte message becomes a 40,004-byte frame, sent as chunks of
            // 16,384, 16,384 and 7,236 bytes.
            val frame = ByteBuffer.allocate(4 + bytes.size).putInt(bytes.size).put(bytes).array()
            var offset = 0
            while (offset < frame.size) {
                val end = minOf(offset + 16 * 1024, frame.size)
                // Each chunk is copied into its own buffer and sent as binary, which the true flag
                // marks.
                channel.send(DataChannel.Buffer(ByteBuffer.wrap(frame.copyOfRange(offset, end)), true))
                offset = end
            }
        }
        /**
         * Hands out the next queued message, suspending until one arrives, and returns a closed
         * result after close.
         */
        override suspend fun flush(): ChannelResult<ByteArray> = inbox.receiveCatching()
        override fun close() { inbox.close() }
        /**
         * Runs the action at once and ignores the requested time.
         */
        override fun scheduleAt(time: Long, action: () -> Unit) = action()
    }
}
