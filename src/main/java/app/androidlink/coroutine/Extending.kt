/*
 * Device event pairing a mac string with a requested flag, compared by value.
 */
package app.androidlink.coroutine

data class Extending(val mac: String, val requested: Boolean) : DeviceEvent
