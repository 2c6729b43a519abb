package crash

import android.os.Looper
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CompletableDeferred

/**
 * Stands in for Firebase Crashlytics (not served): one reporter per process whose core keeps the
 * user id on its own worker thread, and whether reports may be sent (the decision the app gives).
 */
class CrashReporter(val core: Core) {
    class Core {
        val workers = Workers()
        val controller = Controller()

        @Volatile
        var userId: String? = null
    }

    class Workers {
        val common: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "crash-common").apply { isDaemon = true }
        }
    }

    class Controller {
        /** Whether unsent reports are sent (true) or deleted (false). */
        val pendingDecision = CompletableDeferred<Boolean>()
        val reportDecision = TaskCompletionSource<Boolean>()
    }

    companion object {
        private val shared by lazy { CrashReporter(Core()) }

        @JvmStatic
        fun getInstance(): CrashReporter? = shared
    }
}

/** Stands in for Crashlytics' HttpResponse: a status code and the body read. */
class HttpResult(val code: Int, val body: String?)

/** Stands in for Crashlytics' thread checks. */
object ThreadChecks {
    /** Throws on the main thread, where network I/O is refused. */
    @JvmStatic
    fun checkBackgroundThread() {
        check(Looper.getMainLooper() != Looper.myLooper()) { "Must not be called on a main thread" }
    }
}
