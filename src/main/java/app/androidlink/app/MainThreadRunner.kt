package app.androidlink.app

import android.os.Handler
import android.os.Looper

/** Runs a block on the main thread: at once when called there, else posted to the main looper. */
class MainThreadRunner(private val handler: Handler = Handler(Looper.getMainLooper())) {
    operator fun invoke(block: () -> Unit) {
        if (Looper.myLooper() == handler.looper) block() else handler.post(block)
    }
}
