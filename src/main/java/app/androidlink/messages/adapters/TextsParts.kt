package app.androidlink.messages.adapters

import android.os.Handler
import android.os.Looper
import app.androidlink.app.AppContainer
import java.util.WeakHashMap

/**
 * One outgoing text in flight: its parts ([total]) and how many sent and delivery reports have
 * come in so far. TextStatusReceiver counts them under the lock of [PendingTexts].
 */
class TextSendRun(val total: Int) {
    var sent: Int = 0
    var delivered: Int = 0
}

/** The outgoing texts in flight, by the nonce their report intents carry. */
class PendingTexts {
    val payload: MutableMap<String, TextSendRun> = HashMap()

    /** Starts counting the reports of a text sent in [parts] parts under [nonce]. */
    fun start(nonce: String, parts: Int) {
        synchronized(this) { payload[nonce] = TextSendRun(parts) }
    }
}

/**
 * Runs [onSettled] once a burst of arriving texts has settled: TextArrivedReceiver reposts
 * [settleRunnable] on [settleHandler] at every arrival.
 */
class TextsSettleObserver(val settleHandler: Handler) {
    @Volatile
    var onSettled: (() -> Unit)? = null

    val settleRunnable = Runnable { onSettled?.invoke() }
}

/** The texts parts of one [AppContainer], made on first use. */
class TextsParts {
    val settingsObserver = TextsSettleObserver(Handler(Looper.getMainLooper()))
    val backgroundTasks = PendingTexts()

    companion object {
        private val byContainer = WeakHashMap<AppContainer, TextsParts>()

        fun of(container: AppContainer): TextsParts =
            synchronized(byContainer) { byContainer.getOrPut(container) { TextsParts() } }
    }
}

val AppContainer.settingsObserver: TextsSettleObserver get() = TextsParts.of(this).settingsObserver
val AppContainer.backgroundTasks: PendingTexts get() = TextsParts.of(this).backgroundTasks
/** Reports a text's send status (Sent, Delivered, Failed) to the computer that sent it. */
val AppContainer.accessSynchronizer: app.sync3.SyncManager get() = syncManager
