package app.androidlink.dispatch

import access.message.Feature

/** One feature of the feature setup step, turned on or off. */
data class FeatureToggle(val feature: Feature, val enabled: Boolean)
