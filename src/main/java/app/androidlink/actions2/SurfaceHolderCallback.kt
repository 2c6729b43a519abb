/*
 * Ties a SurfaceView's lifecycle to the display stream: on creation the surface is lent to the
 * activity's mirrorSurface and that sink becomes the stream's data source, and on destruction the
 * sink is detached and its surface cleared.
 */
package app.androidlink.actions2

import android.view.SurfaceHolder
import app.androidlink.MainActivity

class SurfaceHolderCallback(
    private val activity: MainActivity,
) : SurfaceHolder.Callback {

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        val remoteSession = activity.mirrorSurface

        // Set before the stream is rewired, so the sink already holds a surface when connect runs.
        remoteSession.surface = holder.surface

        val deviceScanner = activity.runtime.displayStream
        val peerRole  = activity.mirrorSurface

        // On a new role, the old pipe is closed and dropped. The display
        // starts only if the stream is opened.
        if (deviceScanner.dataSource != peerRole) {
            val currentPipe = deviceScanner.currentLink
            currentPipe?.closed =  true
            deviceScanner.currentLink = null
            deviceScanner.dataSource = peerRole
            if (deviceScanner.opened) {
                deviceScanner.connect()
            }
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        val deviceScanner = activity.runtime.displayStream
        val sink = activity.mirrorSurface

        // Detaches only while this sink is still the source, so a sink that took over is left
        // running.
        if (deviceScanner.dataSource == sink) {
            deviceScanner.dataSource = null
            val pipe = deviceScanner.currentLink
            if (pipe != null) {
                pipe.closed = true
            }
            deviceScanner.currentLink = null
        }
        activity.mirrorSurface.surface = null
        // The mute flag is cleared whenever the surface goes away.
        activity.soundMuted.value = false
    }
}
