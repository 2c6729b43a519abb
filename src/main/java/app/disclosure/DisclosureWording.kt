package app.disclosure

/** Presentation wording for one permission disclosure. */
data class DisclosureWording(val title: String, val body: String)
