package access.message

/**
 * A phone access a Mac needs for what it does on the phone (ActionCallback's last kind tells the
 * user): the accessibility service for its input, the battery exemption to stay linked.
 */
enum class MacPermission {
    Accessibility,
    Battery,
}
