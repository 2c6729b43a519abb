package p8

import app.androidlink.phonehome.ConnectState
import app.db.MacLink

/** The header's link [state] and the rows of the other paired Macs. */
data class DeviceRows(val state: ConnectState, val rows: List<*>)

/** The user may switch the link to this Mac by itself (its auto flag). */
val MacLink.canSwitch: Boolean get() = auto

/** Connecting to this Mac failed, so trying again is offered. */
val MacLink.canRetry: Boolean get() = connectFailed
