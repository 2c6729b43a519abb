package measurement

/** Stands in for Firebase measurement's flags (not served): a flag's name and default. */
class Flags(val name: String, val default: Boolean) {
    companion object {
        @JvmField val TRIGGER_NOTIFICATIONS = Flags("measurement.sgtm.client.trigger_notifications", false)
    }
}
