package calls

import app.androidlink.calllog.CallBookSource
import app.androidlink.link.LinkHost

/** What a call-book sync ([CallsSyncTask]) reads and answers through ([CallsHandler]). */
interface CallBookLink {
    val callBook: CallBookSource
    val channel: LinkHost
}
