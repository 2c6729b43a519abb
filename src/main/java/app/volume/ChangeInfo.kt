package app.volume

/**
 * One change the user makes to a Mac's sound: [Level2], [Step], [Muted], [Alert], [AlertMuted] or
 * [OutputId]. [MacSound.applyChange] applies it locally; it is sent to the Mac as a [SoundSetState].
 * Not sealed, because the Java changes implement it.
 */
interface ChangeInfo
