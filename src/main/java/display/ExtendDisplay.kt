package display

import app.db.ChannelPort
import app.db.ControlMessage

/** What the phone asks a Mac about extending its display onto this device. */
sealed class ExtendCommand(val type: String)

/** Extend the Mac's display onto this device (`display.start`). */
object StartExtend : ExtendCommand("display.start")

/** Stop extending it (`display.stop`). */
object StopExtend : ExtendCommand("display.stop")

/** Ask the Mac for a key frame of the extended display's stream (`display.keyframe`). */
object ExtendKeyframe : ExtendCommand("display.keyframe")

/** The extend commands on the control channel; the body is empty. */
object ExtendDisplay : ChannelPort<ExtendCommand> {
    override val peers: List<String> = listOf(StartExtend.type, StopExtend.type, ExtendKeyframe.type)

    override fun encode(message: ExtendCommand): ControlMessage = ControlMessage(message.type)

    override fun decode(message: ControlMessage): ExtendCommand? = when (message.type) {
        StartExtend.type -> StartExtend
        StopExtend.type -> StopExtend
        ExtendKeyframe.type -> ExtendKeyframe
        else -> null
    }
}
