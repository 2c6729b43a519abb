package app.androidlink.link

import app.db.ChannelId
import app.db.FrameSequence

/** One media frame ([frames]: its pieces and kind) for a session to stream on [channel] ([LinkSession.trySend]). */
class StreamPayload(val channel: ChannelId, val frames: FrameSequence)
