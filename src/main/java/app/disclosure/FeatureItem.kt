/*
 * A permission entry that ties one Feature to a fingerprint string.
 */
package app.disclosure

import access.message.Feature

data class FeatureItem(
    val fingerprint: String,
    val feature: Feature,
) : PermissionEntry {
    override fun toString(): String = "Feature(fingerprint=$fingerprint, feature=$feature)"
}
