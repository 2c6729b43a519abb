// Stands in for the desktop computer program ("Mac") that links with the phone: over the USB
// accessory stream it says hello (`usb.hi`), answers the phone's `usb.connect`, runs the Noise XX
// handshake as the responder ("android-link v1"), sends the trust message, then sends and records
// control messages `{"t":...}` and channel frames. It speaks only what the phone's code implements
// (app.androidlink.link.StreamLinkConnection, link.application.LinkSession) and uses the project's
// own protocol classes (NoiseSession, CipherState, crypto.Crypto).
package standin.computer

import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbManager
import android.os.ParcelFileDescriptor
import app.androidlink.link.CipherState
import app.androidlink.link.NoiseSession
import app.androidlink.link.X25519
import app.db.ControlMessage
import app.db.KeyPair
import app.db.LinkHello
import app.db.LinkPeer
import app.db.PeerKind
import app.db.TrustMessage
import crypto.Crypto
import java.nio.ByteBuffer
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class StandInComputer(
    val name: String,
    privateKey: ByteArray? = null,
) {
    /** One control message the phone sent on channel 0. */
    data class Received(val type: String, val body: JsonObject)

    /** One frame the phone sent on another channel. */
    class Frame(val channel: Int, val data: ByteArray)

    enum class State { Unplugged, Cabled, Answered, Handshaking, Open, Closed }

    val crypto = Crypto()
    val keys: KeyPair = X25519.keyPairFromPrivate(crypto, privateKey ?: ByteArray(32).also { crypto.random.nextBytes(it) })
    val publicKey: ByteArray get() = keys.publicKey

    /** Hex of the first 8 bytes of SHA-256 of the static public key, as the phone names a Mac. */
    val fingerprint: String = crypto.sha256(keys.publicKey).copyOf(8).joinToString("") { "%02x".format(it) }

    /** The features its hello offers, as a device running this app names them ("tv-remote" on a TV). */
    @Volatile var features: List<String>? = null

    /** Answers the phone's `usb.connect` with go = this. */
    @Volatile var acceptConnect = true

    /** Whether the phone with this static key is linked here; an unknown phone gets trust false. */
    @Volatile var trusts: (ByteArray) -> Boolean = { true }

    /** Associated data sealed frames are bound to (PeerEventHandler.associatedData on the phone). */
    @Volatile var associatedData = ByteArray(0)

    /** A session not open this long after the answer is ended with a fin, as the phone's session does. */
    @Volatile var handshakeTimeoutMs = 10_000L

    /** How long the computer takes to answer the phone's ping. */
    @Volatile var pongDelayMs = 0L

    @Volatile var state = State.Unplugged
        private set

    /** Control messages received on channel 0, in order (handshake hellos are not included). */
    val received: MutableList<Received> = CopyOnWriteArrayList()
    val frames: MutableList<Frame> = CopyOnWriteArrayList()

    /** What happened on the cable, one line each (`usb.hi`, `usb.connect`, `open`, `closed: ...`). */
    val log: MutableList<String> = CopyOnWriteArrayList()

    /** The phone's hello from the handshake, and its static key. */
    @Volatile var phoneHello: JsonObject? = null
    @Volatile var phoneKey: ByteArray? = null

    private val lock = Object()
    private var cable: UsbCable? = null
    private var noise: NoiseSession? = null
    private var sender: CipherState? = null
    private var receiver: CipherState? = null
    private var finSent = false

    /**
     * This computer as the phone's paired-Mac record: identity is the Base64 static key (as the
     * phone's session names a peer), fingerprint the hex one.
     */
    fun asPeer(): LinkPeer = LinkPeer(Base64.getEncoder().encodeToString(keys.publicKey), name, "mac", emptyList(), fingerprint)

    /** Plugs the cable into the phone the way Android does: the accessory-attached intent to UsbAccessoryActivity. */
    fun attachUsb(context: Context): UsbAccessory {
        val accessory = UsbAccessory("Stand-in", name, "The computer, stood in", "1", null, fingerprint)
        plugged = this
        val intent = Intent(UsbManager.ACTION_USB_ACCESSORY_ATTACHED)
            .setClassName(context, "app.androidlink.link.adapters.UsbAccessoryActivity")
            .putExtra(UsbManager.EXTRA_ACCESSORY, accessory)
        // The host runs activities through Robolectric, which the stand-in reaches by name.
        val robolectric = Class.forName("org.robolectric.Robolectric")
        val controller = robolectric.getMethod("buildActivity", Class::class.java, Intent::class.java)
            .invoke(null, Class.forName(intent.component!!.className), intent)
        controller.javaClass.getMethod("setup").invoke(controller)
        return accessory
    }

    /** The phone's end of a new cable, for UsbManager.openAccessory; the stand-in starts reading its end and says hello. */
    fun openAccessory(): ParcelFileDescriptor {
        val next = UsbCable()
        synchronized(lock) {
            cable?.close()
            cable = next
            resetSession()
            state = State.Cabled
        }
        Thread({ readLoop(next) }, "stand-in computer $name").apply { isDaemon = true }.start()
        sendUsb("usb.hi", mapOf("fingerprint" to JsonPrimitive(fingerprint), "kind" to JsonPrimitive("mac"), "again" to JsonPrimitive(false), "v" to JsonPrimitive(1)))
        return next.phoneEnd
    }

    /** Sends a control message `{"t":type, ...json}` on channel 0; false until the link is open. */
    fun send(type: String, json: String = "{}"): Boolean =
        sendFrame(0, ControlMessage(type, Json.parseToJsonElement(json).jsonObject).toBytes())

    /** Seals [data] on [channel] and writes it to the cable; false until the link is open. */
    fun sendFrame(channel: Int, data: ByteArray): Boolean = synchronized(lock) {
        val cipher = sender ?: return false
        if (state != State.Open) return false
        write(cable ?: return false, cipher.encrypt(associatedData, byteArrayOf(channel.toByte()) + data))
    }

    /**
     * Streams one FLV tag on [channel], as the Mac streams a display (tags only; the phone puts
     * the FLV file header first): the 11-byte header, [body], and the previous-tag size.
     */
    fun sendFlvTag(channel: Int, body: ByteArray, type: Int = 9, timestampMs: Int = 0): Boolean {
        val tag = ByteBuffer.allocate(11 + body.size + 4)
        tag.put(type.toByte()).put((body.size shr 16).toByte()).put((body.size shr 8).toByte()).put(body.size.toByte())
        tag.put((timestampMs shr 16).toByte()).put((timestampMs shr 8).toByte()).put(timestampMs.toByte()).put((timestampMs shr 24).toByte())
        tag.put(byteArrayOf(0, 0, 0)).put(body).putInt(11 + body.size)
        return sendFrame(channel, tag.array())
    }

    /** An AVC sequence header tag body: the AVCDecoderConfigurationRecord of [sps] and [pps]. */
    fun avcConfigTag(sps: ByteArray, pps: ByteArray): ByteArray =
        byteArrayOf(0x17, 0, 0, 0, 0, 1, sps[1], sps[2], sps[3], 0xFF.toByte(), 0xE1.toByte()) + u16(sps.size) + sps +
            byteArrayOf(1) + u16(pps.size) + pps

    /** A coded AVC video tag body, key or inter frame: [nalus] with 4-byte lengths. */
    fun avcFrameTag(key: Boolean, vararg nalus: ByteArray): ByteArray =
        byteArrayOf(if (key) 0x17 else 0x27, 1, 0, 0, 0) + nalus.fold(ByteArray(0)) { all, nalu -> all + ByteBuffer.allocate(4).putInt(nalu.size).array() + nalu }

    /**
     * One AAC-LC frame as the Mac streams its sound (ADTS, no CRC): the 7-byte header for [rate]
     * and [channels], then the encoded [aac] block.
     */
    fun adtsFrame(rate: Int, channels: Int, aac: ByteArray): ByteArray {
        val index = listOf(96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350).indexOf(rate)
        require(index >= 0 && channels in 1..7) { "no ADTS header for $rate Hz, $channels channels" }
        val length = 7 + aac.size
        return byteArrayOf(
            0xFF.toByte(), 0xF1.toByte(), ((1 shl 6) or (index shl 2) or (channels shr 2)).toByte(),
            (((channels and 3) shl 6) or (length shr 11)).toByte(), (length shr 3).toByte(), (((length and 7) shl 5) or 0x1F).toByte(), 0xFC.toByte(),
        ) + aac
    }

    private fun u16(value: Int) = byteArrayOf((value shr 8).toByte(), value.toByte())

    /** Waits up to [timeoutMs] for a control message of [type]: the first one not yet awaited. */
    fun awaitMessage(type: String, timeoutMs: Long = 5_000): Received? {
        val end = System.currentTimeMillis() + timeoutMs
        val seen = awaited[type] ?: 0
        while (System.currentTimeMillis() < end) {
            received.filter { it.type == type }.getOrNull(seen)?.let {
                awaited[type] = seen + 1
                return it
            }
            Thread.sleep(10)
        }
        return null
    }

    private val awaited = java.util.concurrent.ConcurrentHashMap<String, Int>()

    /** Waits up to [timeoutMs] for [wanted]. */
    fun awaitState(wanted: State, timeoutMs: Long = 5_000): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (state != wanted && System.currentTimeMillis() < end) Thread.sleep(10)
        return state == wanted
    }

    /** Waits up to [timeoutMs] for a log line starting with [prefix]. */
    fun awaitLog(prefix: String, timeoutMs: Long = 5_000): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (log.none { it.startsWith(prefix) } && System.currentTimeMillis() < end) Thread.sleep(10)
        return log.any { it.startsWith(prefix) }
    }

    /** Ends the link session but keeps the cable in: the stream's fin (an empty frame). */
    fun endSession() {
        synchronized(lock) {
            write(cable ?: return, ByteArray(0))
            resetSession()
            // The phone answers with its own fin, which needs no answer.
            finSent = true
        }
    }

    /** Pulls the cable out: the phone's stream ends. */
    fun drop() {
        synchronized(lock) {
            cable?.close()
            cable = null
            resetSession()
            state = State.Unplugged
        }
        if (plugged === this) plugged = null
    }

    private fun readLoop(own: UsbCable) {
        val header = ByteBuffer.allocate(4)
        try {
            while (true) {
                header.clear()
                while (header.hasRemaining()) if (own.computerEnd.read(header) < 0) return
                val size = header.getInt(0)
                // A sealed frame holds at most 1 MiB of data, plus its channel byte and tag.
                if (size < 0 || size > 1_048_576 + 1024) return
                val body = ByteBuffer.allocate(size)
                while (body.hasRemaining()) if (own.computerEnd.read(body) < 0) return
                synchronized(lock) { if (cable === own) handle(own, body.array()) }
            }
        } catch (e: Exception) {
            // A cable the stand-in pulled itself ends without a reason.
            if (cable === own) log.add("closed: ${e.message}")
        } finally {
            synchronized(lock) {
                if (cable === own) {
                    cable = null
                    resetSession()
                    state = State.Closed
                }
            }
            log.add("closed")
        }
    }

    private fun handle(own: UsbCable, bytes: ByteArray) {
        if (bytes.isEmpty()) {
            // The phone's fin: the session ends; answer with ours once.
            log.add("fin")
            if (!finSent) write(own, ByteArray(0))
            resetSession()
            state = State.Cabled
            return
        }
        val usb = if (bytes.size <= 512 && bytes[0] == '{'.code.toByte()) {
            runCatching { Json.parseToJsonElement(bytes.decodeToString()).jsonObject }.getOrNull()
                ?.takeIf { it["t"]?.jsonPrimitive?.contentOrNull?.startsWith("usb.") == true }
        } else {
            null
        }
        if (usb != null) {
            val type = usb["t"]!!.jsonPrimitive.content
            log.add(type)
            when (type) {
                "usb.hi" -> {
                    val kind = usb["kind"]?.jsonPrimitive?.contentOrNull
                    // As on the phone, a hello counts only from the other kind, and only a first
                    // hello is answered.
                    if (kind != "mac") {
                        resetSession()
                        if (usb["again"]?.jsonPrimitive?.booleanOrNull != true) {
                            sendUsb("usb.hi", mapOf("fingerprint" to JsonPrimitive(fingerprint), "kind" to JsonPrimitive("mac"), "again" to JsonPrimitive(true), "v" to JsonPrimitive(1)), own)
                        }
                    }
                }
                "usb.connect" -> {
                    resetSession()
                    sendUsb("usb.answer", mapOf("go" to JsonPrimitive(acceptConnect)), own)
                    if (acceptConnect) {
                        val session = NoiseSession(crypto, false, PROLOGUE, keys)
                        noise = session
                        state = State.Answered
                        timer.schedule(object : java.util.TimerTask() {
                            override fun run() {
                                synchronized(lock) {
                                    if (noise !== session || state == State.Open || cable !== own) return
                                    log.add("closed: the phone didn't finish the handshake")
                                    write(own, ByteArray(0))
                                    resetSession()
                                    finSent = true
                                }
                            }
                        }, handshakeTimeoutMs)
                    }
                }
            }
            return
        }
        val session = noise ?: return
        if (!session.isComplete) {
            state = State.Handshaking
            val plain = try {
                session.readMessage(bytes)
            } catch (e: Exception) {
                log.add("closed: the phone's handshake didn't verify")
                resetSession()
                return
            }
            val hello = runCatching { Json.parseToJsonElement(plain.decodeToString()).jsonObject }.getOrNull()
            if (hello == null || hello["t"]?.jsonPrimitive?.contentOrNull != "hello") {
                log.add("closed: the phone's hello wasn't valid")
                resetSession()
                return
            }
            phoneHello = hello
            log.add("phone hello: $hello")
            if (!session.isComplete) {
                log.add("hello")
                // The Mac's hello, in the project's own hello class, so it reads as the phone encodes.
                write(own, session.writeMessage(LinkHello(role = PeerKind.Mac, name = name, features = features).toBytes()))
                return
            }
            // The third message completes the handshake: split the keys, the responder sends with
            // the second.
            val symmetric = session.symmetricState
            val split = symmetric.split(symmetric.chainingKey, ByteArray(0))
            receiver = CipherState(crypto, split[0].copyOf(32))
            sender = CipherState(crypto, split[1].copyOf(32))
            val key = session.ephemeralB!!
            phoneKey = key
            val trusted = trusts(key)
            write(own, sender!!.encrypt(associatedData, byteArrayOf(0) + TrustMessage(trusted).toFrame().toBytes()))
            if (trusted) {
                state = State.Open
                log.add("open")
            } else {
                log.add("closed: the phone isn't linked here")
                write(own, ByteArray(0))
                resetSession()
                finSent = true
            }
            return
        }
        val cipher = receiver ?: return
        val plain = try {
            cipher.decrypt(associatedData, bytes)
        } catch (e: Exception) {
            log.add("closed: a frame failed to decrypt")
            resetSession()
            return
        }
        val channel = plain[0].toInt() and 0xff
        val data = plain.copyOfRange(1, plain.size)
        if (channel != 0) {
            frames.add(Frame(channel, data))
            return
        }
        val message = runCatching { Json.parseToJsonElement(data.decodeToString()).jsonObject }.getOrNull() ?: return
        val type = message["t"]?.jsonPrimitive?.contentOrNull ?: return
        when (type) {
            "ping" -> {
                // A slow computer: the pong leaves pongDelayMs late.
                Thread.sleep(pongDelayMs)
                write(own, sender!!.encrypt(associatedData, byteArrayOf(0) + ControlMessage("pong").toBytes()))
            }
            "unlink" -> {
                received.add(Received(type, message))
                log.add("closed: unlinked")
                resetSession()
            }
            else -> received.add(Received(type, JsonObject(message.filterKeys { it != "t" && it != "tr" })))
        }
    }

    private fun sendUsb(type: String, body: Map<String, JsonPrimitive>, own: UsbCable? = null) {
        synchronized(lock) {
            val target = own ?: cable ?: return
            write(target, ControlMessage(type, JsonObject(body)).toBytes())
        }
    }

    /** Writes one frame with its 4-byte big-endian length. */
    private fun write(own: UsbCable, payload: ByteArray): Boolean {
        if (payload.isEmpty()) finSent = true
        val frame = ByteBuffer.allocate(4 + payload.size).putInt(payload.size).put(payload)
        frame.flip()
        return try {
            while (frame.hasRemaining()) own.computerEnd.write(frame)
            true
        } catch (e: Exception) {
            false
        }
    }

    /** The computer's end of a watch's WebRTC media, once it answered the phone's offer ([answerWatch]). */
    @Volatile var watchMedia: org.webrtc.PeerConnection? = null

    /** Answers the phone's watch offer (`cameras.signal` kind offer) as the viewer; gives the answer's SDP. */
    fun answerWatch(offer: String): String {
        val pc = org.webrtc.PeerConnectionFactory.builder().createPeerConnectionFactory()
            .createPeerConnection(org.webrtc.PeerConnection.RTCConfiguration(emptyList()), object : org.webrtc.PeerConnection.Observer {
                override fun onSignalingChange(newState: org.webrtc.PeerConnection.SignalingState) {}
                override fun onIceConnectionChange(newState: org.webrtc.PeerConnection.IceConnectionState) {}
                override fun onIceConnectionReceivingChange(receiving: Boolean) {}
                override fun onIceGatheringChange(newState: org.webrtc.PeerConnection.IceGatheringState) {}
                override fun onIceCandidate(candidate: org.webrtc.IceCandidate) {}
                override fun onIceCandidatesRemoved(candidates: Array<org.webrtc.IceCandidate>) {}
                override fun onAddStream(stream: org.webrtc.MediaStream) {}
                override fun onRemoveStream(stream: org.webrtc.MediaStream) {}
                override fun onDataChannel(dataChannel: org.webrtc.DataChannel) {}
                override fun onRenegotiationNeeded() {}
            })!!
        watchMedia = pc
        sdp<Unit> { pc.setRemoteDescription(it, org.webrtc.SessionDescription(org.webrtc.SessionDescription.Type.OFFER, offer)) }
        val answer = sdp<org.webrtc.SessionDescription> { pc.createAnswer(it, org.webrtc.MediaConstraints()) }
        sdp<Unit> { pc.setLocalDescription(it, answer) }
        return answer.description
    }

    /** Runs one SDP step and waits for its result. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> sdp(run: (org.webrtc.SdpObserver) -> Unit): T {
        val result = java.util.concurrent.CompletableFuture<Any>()
        run(object : org.webrtc.SdpObserver {
            override fun onCreateSuccess(description: org.webrtc.SessionDescription) { result.complete(description) }
            override fun onSetSuccess() { result.complete(Unit) }
            override fun onCreateFailure(error: String?) { result.completeExceptionally(IllegalStateException(error)) }
            override fun onSetFailure(error: String?) { result.completeExceptionally(IllegalStateException(error)) }
        })
        return result.get(5, java.util.concurrent.TimeUnit.SECONDS) as T
    }

    private fun resetSession() {
        noise = null
        sender = null
        receiver = null
        finSent = false
        if (state == State.Open || state == State.Handshaking || state == State.Answered) state = State.Cabled
    }

    companion object {
        private val timer = java.util.Timer("stand-in computer timeouts", true)

        val PROLOGUE = "android-link v1".encodeToByteArray()

        /** The stand-in whose cable the phone's UsbManager opens next. */
        @Volatile
        @JvmStatic
        var plugged: StandInComputer? = null

        /** What the host's UsbManager.openAccessory gives the phone while a stand-in is plugged in; null otherwise. */
        @JvmStatic
        fun pluggedAccessory(): ParcelFileDescriptor? = plugged?.openAccessory()
    }
}
