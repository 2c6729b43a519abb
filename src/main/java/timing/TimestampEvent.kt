package timing

/** A moment, in milliseconds since the epoch. */
class TimestampEvent(val value: Long)
