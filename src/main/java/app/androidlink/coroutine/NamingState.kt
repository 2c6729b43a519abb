/*
 * Device event holding mac, own and draft strings, compared by value.
 */
package app.androidlink.coroutine

data class NamingState(val mac: String, val own: String, val draft: String) : DeviceEvent
