package app.transport

/** Both sides dialled each other at once; the other side's attempt goes on. */
object CrossedChoice : Choice

/** The peer declined the link. */
object DeclinedChoice : Choice

/** The peer gave no answer to this attempt. */
object SessionResult : Choice
