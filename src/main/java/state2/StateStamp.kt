package state2

import app.audio.model.MediaState

/** Pairs a [MediaState] with the stamp recorded for it. */
class StateStamp(val state: MediaState, val stamp: Long)
