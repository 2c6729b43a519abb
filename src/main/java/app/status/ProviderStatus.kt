package app.status

/** Which selection handles a text field shows. */
internal enum class ProviderStatus {
    /** No handles. */
    None,
}
