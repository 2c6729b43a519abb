package sessions

import java.util.ArrayList
import ia.Offer
import payload.Payload
import ug.z0_2

/**
 * totalDuration is the sum of size() over each event's payload, computed once at construction.
 * Every event's n must be a Payload, or the cast throws.
 */
class SessionEntry(val to: String, val version: Int, val config: Offer, val events: ArrayList<qf.j_2<*, *>>, val state: z0_2<Any?>) {

    var count: Int = 0;
    val totalDuration: Long;
    var active: Boolean = false;
    var ended: Boolean = false;
    var startTime: Long = 0;
    var lastTime: Long = 0;
    var duration: Long = 0;

    init {
        var acc: Long = 0;
        for (event in events) {
            acc = acc + (event.n as Payload).size();
        }
        totalDuration = acc;
    }
}
