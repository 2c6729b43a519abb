/*
 * Builds PeerSession objects that share one lazily created EglBase and PeerConnectionFactory, so
 * WebRTC is initialized only when the first session is made. It keeps one ForwardingVideoSink per
 * tag, and a session created again under the same tag forwards into that same sink. Every session
 * gets the same single-thread executor.
 */
package peer

import android.content.Context
import app.db.IceServer
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.PeerConnectionFactory
import peerapi.PeerSessionFactoryApi
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

class PeerSessionFactory(private val context: Context) : PeerSessionFactoryApi {

    private val eglBaseLazy = lazy { EglBase.create() }
    /**
     * initialize runs inside the lazy block, so it runs once and before the builder. Encoder and
     * decoder share the EGL context.
     */
    private val factory: PeerConnectionFactory by lazy {
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions(),
        )
        PeerConnectionFactory.builder()
            .setVideoEncoderFactory(DefaultVideoEncoderFactory(getEglBase().eglBaseContext, true, true))
            .setVideoDecoderFactory(DefaultVideoDecoderFactory(getEglBase().eglBaseContext))
            .createPeerConnectionFactory()
    }
    private val sessions = ConcurrentHashMap<String, ForwardingVideoSink>()
    /**
     * One worker thread is shared by all sessions, which receive it as their executor.
     */
    private val closer = Executors.newSingleThreadExecutor { runnable -> Thread(runnable) }
    val registry = ConcurrentHashMap<Any, Any>()

    fun getEglBase(): EglBase = eglBaseLazy.value

    /**
     * Sessions get the application context, not the caller's.
     */
    override fun createSession(
        tag: String,
        servers: List<IceServer>,
        listener: SessionListener,
    ): PeerSession = PeerSession(
        context = context.applicationContext,
        factory = factory,
        eglBase = getEglBase(),
        servers = servers,
        listener = listener,
        videoSink = sessions.getOrPut(tag) { ForwardingVideoSink() },
        executor = closer::execute,
    )

    /**
     * A watch's session (CameraController): [connected] hears the path come up or drop, [failed] its failed
     * connection; each local ICE candidate goes to the viewer through [send] as a `cameras.signal`.
     */
    fun create(tag: String, servers: List<IceServer>, connected: (Boolean) -> Unit, failed: () -> Unit, send: (remotecamera.domain.RemoteCameraMessage) -> Unit): PeerSession =
        createSession(tag, servers, object : SessionListener {
            // Connection changes go straight to connected, and each local candidate is wrapped as
            // an "ice" Signal. failed fires only when the session closed because of a failure.
            override fun startSync(up: Boolean) = connected(up)
            override fun sendCandidate(sdp: String, mid: String?, index: Int?) = send(remotecamera.domain.Signal("ice", candidate = sdp, mid = mid, line = index))
            override fun invoke(closedOnFailure: Boolean) { if (closedOnFailure) failed() }
        })
}
