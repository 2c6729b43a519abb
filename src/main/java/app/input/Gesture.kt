package app.input

/**
 * A touch gesture seen on the phone's screen: [DownEvent], [LongPressEvent] or [Move].
 */
interface Gesture
