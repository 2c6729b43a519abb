package find

/**
 * Who stopped a ring; [reason] is the text `find.state` carries: [Device] on the phone (the stop
 * button, a volume key, the notification), [Mac] by `find.stop` or the push `stop`.
 */
enum class RingAction(val reason: String) {
    Device("device"),
    Mac("mac"),
}
