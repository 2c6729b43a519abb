package app.androidlink.dispatch

import access.message.Feature
import access.message.Permission

/**
 * The feature setup panel's state: its [phase] (the summary of the Mac [name]'s features, then the
 * permissions they need), and the extra summary parts shown when set. [features] are the features
 * turned on or off, [openAtLogin] and [useRelay] the link's own choices, [rows] the permissions the
 * enabled features need, and [pendingPermission] the one asked for last.
 */
data class FeatureSettings(
    val phase: SetupStep,
    val name: String,
    val flag: Any? = null,
    val other: Any? = null,
    val features: List<FeatureToggle> = emptyList(),
    val openAtLogin: Boolean = false,
    val useRelay: Boolean = false,
    val rows: List<PermissionRow> = emptyList(),
    val pendingPermission: Permission? = null,
) {
    /** The features turned on, in their order. */
    fun enabledFeatures(): List<Feature> = features.filter { it.enabled }.map { it.feature }
}
