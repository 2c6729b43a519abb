package factories

import android.content.Context
import app.androidlink.core.LinkServiceHelper
import com.google.firebase.analytics.FirebaseAnalytics

/** Makes an instance on first use from [owner]'s context: kind 27, the analytics of that app. */
class HelperFactory(val kind: Int, private val owner: LinkServiceHelper) : () -> Any {
    override fun invoke(): Any = FirebaseAnalytics.getInstance(owner.context as Context)
}
