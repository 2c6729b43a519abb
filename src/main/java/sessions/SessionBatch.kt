/*
 * Batches a peer's transfer parts under a sequence number. totalSize sums the parts' sizes once at
 * construction, so parts of 3 and 5 give 8.
 */
package sessions

import app.db.LinkPeer
import java.util.ArrayList

class SessionBatch(val peer: LinkPeer, val sequence: Int, val events: ArrayList<TransferPart>) {

    val totalSize: Long;
    var batchSize: Int = 0;
    var closed: Boolean = false;
    var attempts: Int = 0;
    var firstTimestamp: Long = 0;
    var lastTimestamp: Long = 0;

    init {
        var acc: Long = 0;
        for (event in events) {
            acc = acc + event.size;
        }
        totalSize = acc;
    }
}
