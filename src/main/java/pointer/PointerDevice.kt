package pointer

/**
 * The Mac whose mouse and keyboard drive the phone (device settings' touch input), by its
 * fingerprint and name; null in the settings while no Mac can.
 */
data class PointerDevice(val fingerprint: String, val name: String)
