package app.ui.widgets

import telemetry.Telemetry

/**
 * Records taps on the app's controls as telemetry actions. [kind] tells where the tracker was
 * provided (0 the app's screens, 1 the error fallback).
 */
class AnalyticsTracker(val kind: Int) {
    fun trackPress(name: String) {
        Telemetry.recordAction(name)
    }
}
