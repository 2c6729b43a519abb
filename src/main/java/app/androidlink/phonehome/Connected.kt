/*
 * A DeviceState pairing a mac string with its Availability.
 */
package app.androidlink.phonehome

import app.display2.Availability

internal data class Connected(val mac: String, val extend: Availability) : DeviceState
