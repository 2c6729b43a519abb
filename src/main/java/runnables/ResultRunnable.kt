package runnables

import androidx.profileinstaller.ProfileInstaller
import volume.VolumeFlingController

/** Kind 2: hands a profile write's result [code] and [data] to the diagnostics of VolumeFlingController's asset kind ([owner]). */
class ResultRunnable(private val code: Int, @Suppress("unused") private val kind: Int, private val owner: Any?, private val data: Any?) : Runnable {
    override fun run() {
        ((owner as VolumeFlingController).link as ProfileInstaller.DiagnosticsCallback).onResultReceived(code, data)
    }
}
