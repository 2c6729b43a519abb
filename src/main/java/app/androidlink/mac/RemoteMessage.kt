package app.androidlink.mac

/**
 * A message of the remote-desktop protocol on the control channel (`remote.*`), encoded and
 * decoded by [RemoteMessageCodec]. Java classes of this package (StartMessage, Cursor2,
 * LockedFlag) implement it as well, so it is a plain interface rather than a sealed one.
 */
interface RemoteMessage

/** `remote.displays`: asks the Mac for its display list. */
object Displays : RemoteMessage {
    override fun toString(): String = "Displays"
}

/** `remote.stop`: ends the stream. */
object Stop : RemoteMessage {
    override fun toString(): String = "Stop"
}

/** `remote.alive`: keep-alive sent while a stream is shown. */
object Alive : RemoteMessage {
    override fun toString(): String = "Alive"
}

/** `remote.keyframe`: asks the Mac for a new key frame. */
object Keyframe : RemoteMessage {
    override fun toString(): String = "Keyframe"
}

/** `remote.forget`: tells the Mac to forget that this device's PIN entry was remembered. */
object Forget : RemoteMessage {
    override fun toString(): String = "Forget"
}
