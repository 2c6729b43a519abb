package app.androidlink.coroutine

/**
 * Data class event; restricted is part of equality and the hash.
 */
data class Notifications(val mac: String, val restricted: Boolean) : DeviceEvent
