/*
 * Runs one of many unrelated small actions or factories, chosen by kind, on a single untyped
 * source. Each branch casts the source to the type it expects, so a mismatched source throws
 * ClassCastException. The branches include building WebRTC peer connection factories and a SQLite
 * helper, lifecycle wiring, iterator creation and resuming a frame-clock waiter. Every branch
 * returns a value, with Unit for side-effect-only work, so the object fits anywhere a no-argument
 * function returning Any? is expected. Any kind outside 0 to 28 falls through to the last branch.
 */
package app.androidlink.webrtc

import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LifecycleOwner
import app.androidlink.R
import app.androidlink.app.AndroidLinkApp
import app.androidlink.messages.adapters.MessageDatabase_Impl
import auth.AuthManager
import auth.AuthState
import peer.CallController
import peer.PeerSessionFactory
import app.call.CameraController
import app.call.WatchTrackingJob
import com.google.firebase.analytics.FirebaseAnalytics
import app.androidlink.settings.MessengerDao
import disclosure.DisclosureKind
import app.disclosure.DisclosureWording
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import lifecycle.LifecycleCallback
import lifecycle.LifecycleComponent
import app.androidlink.app.AppContainer
import app.androidlink.app.AppViewModel
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.PeerConnectionFactory
import org.webrtc.audio.JavaAudioDeviceModule
import app.androidlink.core.LinkServiceHelper
import store.ConversationStore
import sync.StartupGate

class ProviderTask(
    private val kind: Int,
    private val source: Any?,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val ctx = source as RtcEnvironment
                // initialize has to run before the builder creates a factory. This branch uses
                // default settings, without the audio module and codecs that kind 19 configures.
                PeerConnectionFactory.initialize(
                    PeerConnectionFactory.InitializationOptions.builder(
                        ctx.context.applicationContext,
                    ).createInitializationOptions(),
                )
                PeerConnectionFactory.builder().createPeerConnectionFactory()
            }
            1 -> {
                val h = source as StartupGate
                // Blocks the calling thread until the gate's latch reaches zero.
                h.latch.await()
                Unit
            }
            2 -> {
                val g = source as rg.n_2
                g.a0(Unit)
                Unit
            }
            3 -> {
                val m: LifecycleOwner = source as LifecycleComponent
                m.lifecycle.addObserver(LifecycleCallback(0, m))
                Unit
            }
            // Returns the source itself, only cast to ViewParent.
            4 -> source as ViewParent
            5 -> {
                val h = source as o0.k_2
                val context = (h.n_3 as View).context
                // The literal "input_method" is the value of Context.INPUT_METHOD_SERVICE.
                val imm = context.getSystemService("input_method")
                imm as InputMethodManager
            }
            6 -> {
                val hostView = (source as o0.p_2).a
                // false is the fullEditor flag, so this connection is not a full editor.
                BaseInputConnection(hostView, false)
            }
            7 -> {
                val bufferPool = source as p0.m_2
                // Kinds 7 and 8 differ only in the source type and the field they clear. Both
                // clear the field first, then make the same three calls in the same order, and
                // return true.
                bufferPool.P = null
                h2.f_2.o(bufferPool)
                h2.f_2.n(bufferPool)
                h2.f_2.m(bufferPool)
                true
            }
            8 -> {
                val bufferPool = source as p0.p_2
                bufferPool.K = null
                h2.f_2.o(bufferPool)
                h2.f_2.n(bufferPool)
                h2.f_2.m(bufferPool)
                true
            }
            9 -> q.d.j((source as rg.v).e())
            10 -> {
                val c = source as AuthManager
                // Stores the AuthState object itself as the new state value.
                c.state.value = AuthState
                Unit
            }
            11 -> {
                val e = source as r0.a_2
                h2.f_2.m(e)
                Unit
            }
            // Kinds 12 and 13 return an iterator over an array source or an Iterable source.
            12 -> (source as Array<*>).iterator()
            13 -> (source as Iterable<*>).iterator()
            14 -> {
                val t = source as s.e1_2
                val info = h2.f_2.i(t, s.y0_2.a) as s.i_2?
                t.L = info
                // M is built from info's four fields only when info is non-null; otherwise both L
                // and M end up null.
                t.M = if (info != null) s.h_2(info.a, info.b, info.c, info.d) else null
                Unit
            }
            15 -> {
                val h = source as s0.i1_2
                h.p.invoke()
                Unit
            }
            16 -> (source as s0.e3_2).b
            17 -> {
                val config = source as s5.g_2
                val context = config.m
                val name = config.n
                val callback = ld.j_2(16, false)
                callback.n = null
                val version = config.o
                val helper: SQLiteOpenHelper = s5.f_2(context, name, callback, version)
                // The write-ahead logging setting comes from the config and is applied before the
                // new helper is returned.
                helper.setWriteAheadLoggingEnabled(config.q)
                helper
            }
            18 -> {
                val mObj = source as CallController
                val first = DisclosureKind.FullScreen
                val resources = mObj.context
                val title = resources.getString(R.string.cameras_full_screen_title)
                val body = resources.getString(R.string.cameras_full_screen_body)
                val second = DisclosureWording(title, body)
                // Returns a single-entry map that pairs the full-screen disclosure kind with a
                // title and body read from the controller's context.
                mapOf(first to second)
            }
            19 -> {
                val h = source as PeerSessionFactory
                PeerConnectionFactory.initialize(
                    PeerConnectionFactory.InitializationOptions.builder(
                        h.context.applicationContext,
                    ).createInitializationOptions(),
                )
                // Unlike kind 0, this adds a JavaAudioDeviceModule with hardware echo cancellation
                // and noise suppression. The encoder factory uses the controller's EGL context,
                // with the Intel VP8 encoder and H.264 high profile both enabled, and the decoder
                // factory shares that EGL context.
                PeerConnectionFactory.builder()
                    .setAudioDeviceModule(
                        JavaAudioDeviceModule.builder(h.context.applicationContext)
                            .setUseHardwareAcousticEchoCanceler(true)
                            .setUseHardwareNoiseSuppressor(true)
                            .createAudioDeviceModule(),
                    )
                    .setVideoEncoderFactory(
                        DefaultVideoEncoderFactory(
                            h.eglBase().getEglBaseContext(),
                            true,
                            true,
                        ),
                    )
                    .setVideoDecoderFactory(DefaultVideoDecoderFactory(h.eglBase().getEglBaseContext()))
                    .createPeerConnectionFactory()
            }
            20 -> {
                val h = source as CameraController
                // launch returns right away, so this branch does not wait for the WatchTrackingJob
                // (mode 1) to finish.
                h.scope.launch(block = WatchTrackingJob(h, 1))
                Unit
            }
            21 -> tg.o_2.a((source as tg.l_2).g()) as u.w0_2
            22 -> (source as u.r1_2).z_3
            23 -> {
                val database = source as MessageDatabase_Impl
                MessengerDao(database)
            }
            // Yields 1.0 when the source's value is at least 1.0 and 0.3 otherwise; for example,
            // 0.99 gives 0.3.
            24 -> if ((source as s0.n0_2).a() >= 1.0f) 1.0f else 0.3f
            25 -> {
                val app = source as AndroidLinkApp
                AppContainer(app)
            }
            26 -> {
                val model = source as AppViewModel
                // get() may return null, and the nullable cast passes that null through to the
                // caller.
                model.activityRef.get() as Activity?
            }
            27 -> {
                val app = source as LinkServiceHelper
                FirebaseAnalytics.getInstance(app.context as Context)
            }
            // Updates the delegate's query first and only then calls refresh.
            28 -> {
                val helper = source as ConversationStore
                (helper.delegate as LinkServiceHelper).updateQuery("")
                (helper.delegate as LinkServiceHelper).refresh()
                Unit
            }
            else -> {
                val t = source as x0.t1_2
                // The continuation is read and the state is checked inside one synchronized block,
                // so both see the same moment.
                val g = synchronized(t.b) {
                    val continuation = t.w()
                    // Any state ordered at or below ShuttingDown cancels the waiter with a
                    // CancellationException whose cause is t.d, instead of leaving it suspended
                    // forever.
                    if ((t.t.value as x0.q1_2) <= x0.q1_2.ShuttingDown) {
                        val z0 = t.d
                        val cancellationException =
                            CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                        cancellationException.initCause(z0)
                        throw cancellationException
                    }
                    continuation
                }
                // Resumes outside the synchronized block, and only when a waiting continuation was
                // returned.
                g?.resume(Unit)
                Unit
            }
        }
}
