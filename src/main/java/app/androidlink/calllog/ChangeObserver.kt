package app.androidlink.calllog

import android.database.ContentObserver
import android.os.Handler

/**
 * Watches the call log ([calls] true) or the contacts ([calls] false): a change marks that part
 * of [source] pending and tells [callback], on [handler]'s thread.
 */
class ChangeObserver(
    private val calls: Boolean,
    private val source: CallBookSource,
    private val callback: (Boolean, Any) -> Unit,
    handler: Handler,
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        if (calls) source.callsPending = true else source.contactsPending = true
        callback(calls, source)
    }
}
