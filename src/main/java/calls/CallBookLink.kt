package calls

import app.androidlink.calllog.CallBookSource
import app.androidlink.link.LinkHost

/** What a call-book sync ([CallsSyncTask]) reads and answers through: [CallsHandler] and [CallBookRelay] have both. */
interface CallBookLink {
    val callBook: CallBookSource
    val channel: LinkHost
}
