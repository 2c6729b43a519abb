package com.google.android.gms.internal.measurement

import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/** Stands in for Firebase measurement's core (not served): the user id and the events logged, kept in memory; [a] runs an operation. */
class MeasurementCore {
    @Volatile
    var userId: String? = null
    val events = CopyOnWriteArrayList<Pair<String, Bundle>>()

    fun a(operation: Runnable) = operation.run()
}

/** Stands in for measurement's set-user-id operation: [id] null clears it. */
class n7_2(private val core: MeasurementCore, private val id: String?, val kind: Int) : Runnable {
    override fun run() {
        core.userId = id
    }
}

/** Stands in for measurement's reset operation: clears the user id and the events. */
class o7_2(private val core: MeasurementCore) : Runnable {
    override fun run() {
        core.userId = null
        core.events.clear()
    }
}

/** Stands in for measurement's log-event operation. */
class s7_2(
    private val core: MeasurementCore,
    val origin: String?,
    private val name: String,
    private val params: Bundle,
    val immediate: Boolean,
) : Runnable {
    override fun run() {
        core.events.add(name to params)
    }
}
