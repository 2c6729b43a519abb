package app.androidlink.actions2

import app.androidlink.MainActivity

/** Shows [muted] as the window's sound state (MainActivityAction kind 5, run on the UI thread). */
class MainUiUpdate(private val activity: MainActivity, private val muted: Boolean) : Runnable {
    override fun run() {
        activity.soundMuted.value = muted
    }
}
