package app.androidlink.dispatch

/**
 * The feature setup panel's state: its [phase] (the summary of the Mac [name]'s features, then the
 * permissions they need), and the extra summary parts shown when set.
 */
data class FeatureSettings(val phase: SetupStep, val name: String, val flag: Any? = null, val other: Any? = null)
