package grants

/** How long a granted access lasts: for this one request, or until revoked. */
enum class GrantMode {
    Once,
    Always,
}
