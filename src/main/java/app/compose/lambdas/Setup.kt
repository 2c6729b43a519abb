/*
 * Wraps a FeatureSettings value as one kind of ItemState.
 */
package app.compose.lambdas

import app.androidlink.dispatch.FeatureSettings

data class Setup(val setup: FeatureSettings) : ItemState
