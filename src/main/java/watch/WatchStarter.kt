package watch

import android.content.Context

/** Starts the watch service from [context]. */
class WatchStarter(val context: Context)
