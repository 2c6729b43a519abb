package x0

/** The name first-commit files give Compose's MutableState (ALIASES.md). */
typealias w0_2 = androidx.compose.runtime.MutableState<Any?>
