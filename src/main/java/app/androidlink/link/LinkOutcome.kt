package app.androidlink.link

/**
 * Sealed, so every outcome type is declared in this package and module, and a `when` over outcomes
 * can be exhaustive.
 */
sealed interface LinkOutcome
