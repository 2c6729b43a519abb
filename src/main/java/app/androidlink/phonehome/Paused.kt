/*
 * A DeviceState that carries only the mac string, nothing more.
 */
package app.androidlink.phonehome

internal data class Paused(val mac: String) : DeviceState
