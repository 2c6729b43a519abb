package app.volume

/**
 * A change the Mac asks for on the phone's audio: [StreamLevel], [StreamMuted] or [Ring].
 */
interface VolumeEvent
