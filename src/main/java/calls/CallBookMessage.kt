package calls

/**
 * A message about the phone's call book (recents, contacts) sent to the Mac.
 */
sealed interface CallBookMessage
