package app.androidlink.camera

import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.view.Surface
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaCodec

/**
 * Robolectric's MediaCodec has no native input surface: here a surface encoder gets a real
 * Surface, and [drawFrame] stands in for a picture the camera or a virtual display draws into it
 * (one input buffer queued on each encoder whose surface is live), which the codec turns into output.
 */
@Implements(MediaCodec::class)
class StandInSurfaceEncoder : ShadowMediaCodec() {
    @RealObject
    private lateinit var codec: MediaCodec

    @Implementation
    protected fun createInputSurface(): Surface = Surface(SurfaceTexture(0)).also { encoders += codec }

    @Implementation
    protected fun native_release() {
        encoders -= codec
    }

    companion object {
        private val encoders = CopyOnWriteArrayList<MediaCodec>()

        fun drawFrame() {
            for (codec in encoders) runCatching {
                codec.getInputBuffer(0)!!.put(ByteArray(64) { it.toByte() })
                codec.queueInputBuffer(0, 0, 64, 0, 0)
            }
        }
    }
}
