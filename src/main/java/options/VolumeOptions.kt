package options

import app.volume.PhoneState

/** The listener VolumeFlingController's volume kind hands each state it reads to (tasks.CoroutineTask kind 13). */
typealias VolumeOptions = (PhoneState) -> Unit
