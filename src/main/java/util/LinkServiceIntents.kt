package util

import android.content.Context
import android.content.Intent
import android.util.Log

/** An intent that runs [action] on the link's foreground service (LinkService). */
fun linkServiceIntent(context: Context, action: String): Intent =
    Intent(action).setClassName(context.packageName, "app.androidlink.link.adapters.LinkService")

/** Logs the line [message] builds as a warning of the link. */
inline fun logWarning(message: () -> String) {
    Log.w("AndroidLink", message())
}
