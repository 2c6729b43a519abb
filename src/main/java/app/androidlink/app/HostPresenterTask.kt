package app.androidlink.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * A watch session a Mac holds on this phone, as a screen presents it (ActionDispatcher kinds 16 and
 * 17): its [session], closed with the viewer told; the [watchdog] that closes it once the viewer has
 * been quiet for [quietMs]; and the links the viewer hands over, opened on the phone ([open]) in
 * [context] on [scope].
 */
class HostPresenterTask(
    val session: peerapi.PeerSessionApi,
    val scope: CoroutineScope,
    val context: CoroutineContext,
    private val app: Context,
    private val quietMs: Long,
) {
    /** Counts the viewer's quiet time; each [reset] starts the count again. */
    inner class Watchdog {
        private var count: Job? = null

        fun reset() {
            count?.cancel()
            count = scope.launch(context) {
                delay(quietMs)
                session.close(true)
            }
        }
    }

    val watchdog = Watchdog().also { it.reset() }

    /** Opens [uri] in the app the phone picks for it; a link no app takes is dropped. */
    fun open(uri: String) {
        runCatching { app.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }
}
