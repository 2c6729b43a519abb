/*
 * Groups the mac list and three flags, destructured in this order by status.
 */
package app.devicehome2

import app.db.MacLink

data class Inputs(
    val macs: List<MacLink>,
    val display: Boolean,
    val paused: Boolean,
    val connecting: Boolean,
)
