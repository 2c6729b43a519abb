package callbacks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.datastore.core.CorruptionException
import app.androidlink.core.LinkServiceHelper
import sessions.SessionDataSerializer

/** LinkServiceHelper kind 23's screen observer: keeps whether the screen is on, as ScreenState tells it. */
class ScreenCallback(val kind: Int, val owner: LinkServiceHelper) : (Boolean) -> Unit {
    @Volatile
    var screenOn: Boolean? = null
        private set

    override fun invoke(on: Boolean) {
        screenOn = on
    }
}

/** LinkServiceHelper kind 24's lazy input-method manager of its view. */
class ViewCallback(val kind: Int, val owner: LinkServiceHelper) : () -> InputMethodManager {
    override fun invoke(): InputMethodManager =
        (owner.context as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}

/** What a corrupt session file is replaced with: the serializer's default session data. */
class DefaultSessionFactory(val kind: Int, private val serializer: SessionDataSerializer) : (CorruptionException) -> Any? {
    override fun invoke(error: CorruptionException): Any? = serializer.defaultValue
}
