package access.message

/** The phone user's answer to a Mac's access ask: allow once, allow always, or decline. */
enum class AccessDecision { Once, Always, Declined }
