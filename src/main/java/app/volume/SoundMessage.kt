package app.volume

/**
 * A message on the sound channel: the Mac's [SoundState] and the phone's [SoundSetState] for the
 * Mac's sound, [PhoneState] and [PhoneSet] for the phone's volumes and ringer. [SoundMessageCodec]
 * gives each its message type.
 */
sealed interface SoundMessage
