package sessions

import java.util.ArrayList
import ia.Offer
import app.transfer.TransferEvent
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * totalDuration is the sum of size() over each event's payload, computed once at construction.
 * Every stream's second is the TransferPart its chunks are read from.
 */
class SessionEntry(val peerId: String, val id: Int, val config: Offer, val streams: ArrayList<Pair<Int, TransferPart>>, val listener: MutableStateFlow<TransferEvent>) {

    var streamIndex: Int = 0;
    val totalDuration: Long;
    var active: Boolean = false;
    var finished: Boolean = false;
    var streamOffset: Long = 0;
    var bytesSent: Long = 0;
    var bytesAcked: Long = 0;
    /** The Mac the share goes to ([peerId]), as SessionTimeoutAction names it. */
    val to: String get() = peerId
    /** The share's state ([listener]) with the compare-and-set SessionTimeoutAction uses. */
    val state: ug.z0_2<TransferEvent> = ug.z0_2(listener)

    init {
        var acc: Long = 0;
        for (event in streams) {
            acc = acc + event.second.size;
        }
        totalDuration = acc;
    }
}
