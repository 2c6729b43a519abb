/*
 * Picks a CaptureFormat from how the peer is reached and, for relayed links only, the measured
 * uplink rate.
 */
package remotecamera.domain

import app.db.Reachability

/** Resolve the format the link can carry. */
internal object ConnectionModeResolver {

    internal fun resolveMode(route: Reachability, uplinkBytesPerSecond: Double?): CaptureFormat = when (route) {
        Reachability.SameNetwork, Reachability.Usb -> CaptureFormat.Full
        Reachability.Internet -> CaptureFormat.Internet
        // With a rate of 200000.0 this gives Audio. A rate of 250000.0, or no rate at all (null),
        // gives Relay.
        Reachability.Relayed -> if (
            uplinkBytesPerSecond != null && uplinkBytesPerSecond < 250000.0
        ) {
            CaptureFormat.Audio
        } else {
            CaptureFormat.Relay
        }
        Reachability.Unknown -> CaptureFormat.Full
    }
}
