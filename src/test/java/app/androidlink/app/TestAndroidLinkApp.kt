package app.androidlink.app

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.androidlink.wakeCompose

/**
 * The application Robolectric makes for every test (robolectric.properties): the program's own
 * [AndroidLinkApp], which also ends what a test leaves behind, so nothing runs on into the next
 * test. Robolectric neither destroys a test's activities nor ends its app; it calls [onTerminate]
 * after each test and empties the main looper. Compose's main dispatcher, one per sandbox, outlives
 * both: the windows of the activities are ended here, and the dispatcher is woken for the new test.
 */
class TestAndroidLinkApp : AndroidLinkApp() {
    private val activities = mutableListOf<Activity>()

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { activities += activity }
            override fun onActivityDestroyed(activity: Activity) { activities -= activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        // A run the dispatcher had posted when the last test's looper was emptied would never come.
        wakeCompose()
    }

    override fun onTerminate() {
        activities.toList().forEach { activity ->
            // Its window's recomposer, lifecycle scope and view models end with its lifecycle; its Compose content is let go.
            ((activity as? ComponentActivity)?.lifecycle as? LifecycleRegistry)?.let { runCatching { it.currentState = Lifecycle.State.DESTROYED } }
            fun dispose(view: View) {
                if (view is AbstractComposeView) runCatching { view.disposeComposition() }
                else if (view is ViewGroup) (0 until view.childCount).forEach { dispose(view.getChildAt(it)) }
            }
            activity.window?.peekDecorView()?.let(::dispose)
        }
        activities.clear()
        super.onTerminate()
    }
}
