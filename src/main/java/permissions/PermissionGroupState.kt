package permissions

import access.message.Permission
import org.jetbrains.compose.resources.StringResource
import resources.Res
import resources.access_enable
import resources.blocked_hint

/** The permission rows of one place, as the missing-permissions card reads them. */
typealias PermissionGroupState = app.disclosure.PermissionGroup

/** What a feature blocked by a missing permission shows: a [hint] and the button that fixes it. */
data class Requirement(val permission: Permission, val hint: StringResource, val actionLabel: StringResource)

/** The requirement behind a feature that [permission] blocks. */
fun requirementFor(permission: Permission): Requirement = Requirement(permission, Res.string.blocked_hint, Res.string.access_enable)
