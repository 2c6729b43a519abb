package session

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView

/**
 * Binds a TextureView's texture to a consumer. The Surface on the texture is owned by [owner]
 * (actions2/SurfaceTextureCallback, which binds it to the display stream), which lends it here as
 * [surface]: [attach] gets it while the binding is [active]. [resized] gets the texture's size, and
 * [firstFrame] is told once the first frame has been drawn. [target] is the Surface currently lent.
 */
class SurfaceBinding(
    val attach: (Surface) -> Unit,
    val resized: (Int, Int) -> Unit,
    val firstFrame: () -> Unit,
) : TextureView.SurfaceTextureListener {
    var active = true
    var target: Surface? = null
    var framesSeen = false

    /** The listener that owns the texture's Surface; set by the activity that holds this binding. */
    var owner: TextureView.SurfaceTextureListener? = null

    /** The Surface lent by [owner], null once its texture is gone. */
    var surface: Surface?
        get() = target
        set(value) {
            target = value
            if (value != null && active) {
                attach(value)
            }
        }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        framesSeen = false
        resized(width, height)
        owner?.onSurfaceTextureAvailable(texture, width, height)
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
        resized(width, height)
        owner?.onSurfaceTextureSizeChanged(texture, width, height)
    }

    // True (with no owner) lets the TextureView release the SurfaceTexture itself.
    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean =
        owner?.onSurfaceTextureDestroyed(texture) ?: true

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
        owner?.onSurfaceTextureUpdated(texture)
        if (!framesSeen) {
            framesSeen = true
            if (active) {
                firstFrame()
            }
        }
    }
}
