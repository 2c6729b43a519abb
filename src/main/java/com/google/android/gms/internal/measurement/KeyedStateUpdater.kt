package com.google.android.gms.internal.measurement

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hands each key's latest value to [sink] in [scope]: values submitted for a key before its
 * delivery runs wait as one, folded by [merge] (older, newer) or, without it, the newer kept.
 * [flags] is the default-argument mask the compiler passed with the call; no default is left here.
 */
class KeyedStateUpdater(
    private val scope: CoroutineScope,
    private val merge: ((Any?, Any?) -> Any?)?,
    private val sink: (Any?, Any?) -> Unit,
    private val flags: Int,
) {
    private val pending = LinkedHashMap<Any?, Any?>()

    fun submit(key: Any?, value: Any?) {
        val first = synchronized(pending) {
            val waiting = key in pending
            pending[key] = if (waiting && merge != null) merge.invoke(pending[key], value) else value
            !waiting
        }
        if (first) scope.launch {
            val next = synchronized(pending) { pending.remove(key) }
            sink(key, next)
        }
    }
}
