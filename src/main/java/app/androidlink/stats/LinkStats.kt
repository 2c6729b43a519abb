package app.androidlink.stats

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import sa.DeviceStats

/** The live link numbers of each linked device, by device id, as the [LinkMonitor] measures them. */
class LinkStats {
    private val mutableStates = MutableStateFlow<Map<String, DeviceStats>>(emptyMap())
    val states: StateFlow<Map<String, DeviceStats>> = mutableStates
    /** The same numbers under the name the link service reads. */
    val statsByMac: StateFlow<Map<String, DeviceStats>> get() = states

    /** The numbers of every device linked now (a device no longer linked has none). */
    fun publish(all: Map<String, DeviceStats>) {
        mutableStates.value = all
    }
}
