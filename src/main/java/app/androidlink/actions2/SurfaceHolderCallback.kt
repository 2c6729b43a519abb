package app.androidlink.actions2

import android.view.SurfaceHolder
import app.androidlink.MainActivity

class SurfaceHolderCallback(
    private val activity: MainActivity,
) : SurfaceHolder.Callback {

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        val remoteSession = activity.remoteSession

        remoteSession.surface = holder.surface

        val deviceScanner = activity.runtime.deviceScanner
        val peerRole  = activity.remoteSession

        // On a new role, the old pipe is closed and dropped and onChanged fires. The display
        // starts only if linkEnabled.
        if (deviceScanner.peerRole != peerRole) {
            val currentPipe = deviceScanner.pipe
            currentPipe?.closed =  true
            deviceScanner.pipe = null
            deviceScanner.peerRole = peerRole
            deviceScanner.onChanged.invoke()
            if (deviceScanner.linkEnabled.value) {
                deviceScanner.startLinkDisplay()
            }
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        val deviceScanner = activity.runtime.deviceScanner
        val sink = activity.remoteSession

        // Clears the scanner only if it still points at this session.
        if (deviceScanner.peerRole == sink) {
            deviceScanner.peerRole = null
            val pipe = deviceScanner.pipe
            if (pipe != null) {
                pipe.closed = true
            }
            deviceScanner.pipe = null
        }
        activity.remoteSession.surface = null
        // soundMuted is reset to false whenever the surface is destroyed.
        activity.soundMuted.value = false
    }
}
