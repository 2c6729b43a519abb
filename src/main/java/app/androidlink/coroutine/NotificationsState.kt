/*
 * Device event holding a mac string and a restricted flag, compared by value.
 */
package app.androidlink.coroutine

data class NotificationsState(val mac: String, val restricted: Boolean) : DeviceEvent
