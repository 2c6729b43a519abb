package x0

/** The name first-commit files give Compose's MutableIntState (ALIASES.md). */
typealias b1_2 = androidx.compose.runtime.MutableIntState
