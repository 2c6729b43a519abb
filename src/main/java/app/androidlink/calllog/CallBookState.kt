package app.androidlink.calllog

import calls.Supplier

/** The last contacts and call history read by [CallBookSource]. */
data class CallBookState(
    val contacts: List<Supplier>,
    val calls: List<CallLogEntry>,
)
