/*
 * Ring outcome for id; stopped is null while it is still ringing.
 */
package find

data class RingReport(val id: String, val stopped: RingAction?, val torch: Boolean)
