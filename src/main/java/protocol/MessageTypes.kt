package protocol

import app.db.ChannelId

/** The link channels the phone's frames go on, by what they carry. */
object MessageTypes {
    /** A share's file chunks: the Bulk channel. */
    @JvmField
    val CHUNK: Int = ChannelId.FILES.number
}
