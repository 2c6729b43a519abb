package access.message

/**
 * A message of the access protocol between the Mac and the phone: the blocked-feature state, a
 * block notice, an ask, its answer and a cancel. Sealed, so AccessMessageCodec maps every kind.
 */
sealed interface AccessMessage
