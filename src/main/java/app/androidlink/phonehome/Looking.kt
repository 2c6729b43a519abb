/*
 * A DeviceState holding a mac string and a connecting flag.
 */
package app.androidlink.phonehome

internal data class Looking(val mac: String, val connecting: Boolean) : DeviceState
