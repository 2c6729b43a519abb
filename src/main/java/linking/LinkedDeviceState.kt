package linking

/** The computer this device is linked to: its [name], and whether its pointer is on ([pointerOn]). */
data class LinkedDeviceState(val name: String, val pointerOn: Boolean)
