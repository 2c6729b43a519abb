package session

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView

/**
 * Binds a TextureView's texture to a consumer: [attach] gets the Surface built on it while the
 * binding is [active], [resized] the texture's size, and [firstFrame] is told once the first frame
 * has been drawn. [target] is the Surface currently lent out.
 */
class SurfaceBinding(
    val attach: (Surface) -> Unit,
    val resized: (Int, Int) -> Unit,
    val firstFrame: () -> Unit,
) : TextureView.SurfaceTextureListener {
    var active = true
    var target: Surface? = null
    var framesSeen = false

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        val surface = Surface(texture)
        target = surface
        framesSeen = false
        resized(width, height)
        if (active) {
            attach(surface)
        }
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
        resized(width, height)
    }

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        target?.release()
        target = null
        // True lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
        if (!framesSeen) {
            framesSeen = true
            if (active) {
                firstFrame()
            }
        }
    }
}
