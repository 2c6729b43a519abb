package qa

/** Where the volume keys act while a Mac is linked: on the [Mac]'s sound, or on the [Phone]'s own. */
enum class KeySet {
    Mac,
    Phone,
}
