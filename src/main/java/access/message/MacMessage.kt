package access.message

/**
 * A Mac permission message: the Mac's and the phone's permission lists, a "fix on Mac" request and
 * a phone permission ask. Sealed, so MacMessageCodec maps every kind.
 */
sealed interface MacMessage
