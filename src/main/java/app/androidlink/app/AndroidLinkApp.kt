package app.androidlink.app

import android.app.Application
import kotlinx.coroutines.cancel

/** The application class named in the manifest; it holds the one [AppContainer]. */
open class AndroidLinkApp : Application() {
    lateinit var container: AppContainer

    override fun onCreate() {
        super.onCreate()
        container = AppContainer(this)
    }

    /** The process ends: the container's work ends with it (its scope is cancelled). */
    override fun onTerminate() {
        container.scope.cancel()
        super.onTerminate()
    }

    /** The same container, for the callers that ask for it as a call. */
    fun container(): AppContainer = container
}
