package setup

import access.message.Permission

/** Asks Android for one permission of the feature setup step (its system screen, where it has one). */
fun interface PermissionRequester {
    fun request(permission: Permission)
}
