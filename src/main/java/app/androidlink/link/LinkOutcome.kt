package app.androidlink.link

/**
 * Sealed, so every outcome type is declared in this package and module, and a `when` over outcomes
 * can be exhaustive.
 */
sealed interface LinkOutcome {
    /** The link to the peer came up. */
    data object Opened : LinkOutcome

    /** No link came up. */
    data object Failed : LinkOutcome

    /** Both sides dialed each other at once; the other side's attempt goes on. */
    data object Crossed : LinkOutcome
}
