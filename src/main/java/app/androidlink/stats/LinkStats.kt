package app.androidlink.stats

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import sa.DeviceStats

/** The live link numbers of each linked device, by device id, as the link's monitor reports them. */
class LinkStats {
    private val mutableStates = MutableStateFlow<Map<String, DeviceStats>>(emptyMap())
    val states: StateFlow<Map<String, DeviceStats>> = mutableStates
    /** The same numbers under the name the link service reads. */
    val statsByMac: StateFlow<Map<String, DeviceStats>> get() = states

    fun update(device: String, stats: DeviceStats) {
        mutableStates.update { it + (device to stats) }
    }

    /** Drops a device's numbers once its link is closed. */
    fun remove(device: String) {
        mutableStates.update { it - device }
    }
}
