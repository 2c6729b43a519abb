package app.disclosure

/** The explanation shown before sensitive access; one enum serves MainActivity and the sheets. */
typealias PermissionDisclosure = disclosure.Disclosure
