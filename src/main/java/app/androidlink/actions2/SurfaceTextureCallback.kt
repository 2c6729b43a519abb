/*
 * Does for a TextureView what the surface-holder callback does for a SurfaceView: a Surface is
 * built from the texture and handed to mirrorSurface, and that sink becomes the display stream's
 * data source, reconnecting if the stream is open. On destruction the sink is detached, the
 * Surface released and the field cleared.
 */
package app.androidlink.actions2

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import app.androidlink.MainActivity

/**
 * Owns the Surface built on the TextureView's texture and lends it to the activity's mirrorSurface.
 */
class SurfaceTextureCallback(
    private val activity: MainActivity,
) : TextureView.SurfaceTextureListener {
    /**
     * Kept so the Surface built when the texture arrives can be released on destroy; null while no
     * texture is available.
     */
    private var surface: Surface? = null

    override fun onSurfaceTextureAvailable(tex: SurfaceTexture, width: Int, height: Int) {
        val newSurface = Surface(tex)
        surface = newSurface
        val audioWindowSink = activity.mirrorSurface
        audioWindowSink.surface = newSurface
        val timeSyncController = activity.runtime.displayStream
        val currentSink = activity.mirrorSurface
        // If the sink is already the source nothing is rewired, so the current link keeps running.
        if (timeSyncController.dataSource != currentSink) {
            val currentLink = timeSyncController.currentLink
            if (currentLink != null) {
                currentLink.closed = true
            }
            timeSyncController.currentLink = null
            timeSyncController.dataSource = currentSink
            if (timeSyncController.opened) {
                timeSyncController.connect()
            }
        }
    }


    override fun onSurfaceTextureSizeChanged(tex: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(tex: SurfaceTexture): Boolean {
        val timeSyncController = activity.runtime.displayStream
        val audioWindowSink = activity.mirrorSurface
        // Detaches only while this sink is still the source, leaving any other sink's link
        // untouched.
        if (timeSyncController.dataSource == audioWindowSink) {
            timeSyncController.dataSource = null
            val currentLink = timeSyncController.currentLink
            if (currentLink != null) {
                currentLink.closed = true
            }
            timeSyncController.currentLink = null
        }
        // The sink drops its reference before release, so it never holds a released Surface.
        activity.mirrorSurface.surface = null
        val currentSurface = surface
        if (currentSurface != null) {
            currentSurface.release()
        }
        surface = null
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(tex: SurfaceTexture) {
    }
}
