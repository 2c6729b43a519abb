/*
 * Device event holding a mac string and a notificationsOn flag, compared by value.
 */
package app.androidlink.coroutine

data class AllSetState(val mac: String, val notificationsOn: Boolean) : DeviceEvent
