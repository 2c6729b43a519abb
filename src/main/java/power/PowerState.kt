package power

/** A device's presence as published in the account (`presence/{fp}.state`): its wire [value]. */
enum class PowerState(val value: String) {
    ACTIVE("awake"),
    ASLEEP("asleep"),
    QUIT("quit");

    companion object {
        /** The state of a device in use, as the poll loop names it. */
        val Awake get() = ACTIVE

        fun of(value: String?): PowerState? = entries.firstOrNull { it.value == value }
    }
}
