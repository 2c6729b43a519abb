package app.androidlink.link

/** One frame queued for the USB stream; [fin] marks the empty frame that ends a session. */
class ByteFrame(val payload: ByteArray, val fin: Boolean = false)

/** What each side of the USB stream says of itself in `usb.hi`: its fingerprint and kind (`mac` or the phone's). */
data class HelloMessage(val fingerprint: String, val kind: String)

/** A callback to run once the queued bytes fall below [delay] (a byte count, see UsbLinkConnection.scheduleAt). */
class ScheduledAction(val delay: Long, val callback: () -> Unit)

/** Whether the Mac lets the link go ahead (`go` on the wire). */
val app.db.AnswerMessage.accepted: Boolean get() = go
