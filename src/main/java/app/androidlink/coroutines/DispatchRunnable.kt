package app.androidlink.coroutines

import android.app.Activity
import android.view.View
import app.androidlink.session.NowPlayingTracker

/**
 * R8-merged posted runnables, picked by [kind]:
 * 7: gives the remote screen's input view the focus once its layout has run, so keys reach it;
 * 20: publishes the media sessions' state (NowPlayingTracker's debounced publish);
 * 27: closes the TV wake activity once the screen has been turned on.
 */
class DispatchRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            7 -> (target as View).requestFocus()
            20 -> (target as NowPlayingTracker).publish()
            27 -> (target as Activity).finish()
            else -> throw IllegalArgumentException("no DispatchRunnable kind $kind")
        }
    }
}
