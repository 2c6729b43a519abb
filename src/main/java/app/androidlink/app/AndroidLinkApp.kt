package app.androidlink.app

import android.app.Application

/** The application class named in the manifest; it holds the one [AppContainer]. */
class AndroidLinkApp : Application() {
    lateinit var container: AppContainer

    override fun onCreate() {
        super.onCreate()
        container = AppContainer(this)
    }

    /** The same container, for the callers that ask for it as a call. */
    fun container(): AppContainer = container
}
