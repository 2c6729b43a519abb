/*
 * Builds the device-home UI state from the observed inputs and handles the extend action. The
 * inputs are grouped into an Inputs and a Triple and passed with the rest to the companion's
 * status function, which is also called directly on each input's current value to form the
 * starting state. extend reads macs and routes itself and calls onSelect only for a directly
 * reachable connected device.
 */
package app.devicehome2

import kotlinx.coroutines.CoroutineScope as p_2
import app.androidlink.phonehome.Connected as ConnectedDevice
import app.androidlink.phonehome.Looking
import app.androidlink.phonehome.NoDevice
import app.androidlink.phonehome.Paused
import app.db.Connected
import app.db.ConnectionLabel
import app.db.Fingerprint
import app.db.MacLink
import app.db.Reachability
import app.db.findMacEntry
import app.display2.Availability
import app.links.buildLinkRows
import app.ui.device.StreamingUiState
import app.ui.device.WaitingUiState
import util.valueFor
import telemetry.Telemetry
import ug.j0_2
import ug.o0_2
import ug.r0_2

class DeviceHome(
    val macs: j0_2<List<MacLink>>,
    linkDisplay: j0_2<Boolean>,
    linkPaused: j0_2<Boolean>,
    initial: p_2,
    val onSelect: (Fingerprint) -> Unit,
    connecting: j0_2<Boolean>,
    connections: j0_2<Map<String, ConnectionLabel>>,
    extending: j0_2<Fingerprint?>,
    canControl: j0_2<Set<Fingerprint?>>,
    pinFreeMinutes: j0_2<Map<String, Int?>>,
    seen: j0_2<Map<String, ConnectionLabel>>,
    val routes: j0_2<Map<String, Reachability>>,
) {
    /**
     * The lambda unpacks the grouped values and passes only extending's hex to status; the
     * trailing status call gives a first value that matches the inputs before any of them changes.
     */
    val state =
        o0_2.u(
            o0_2.k(
                o0_2.j(macs, linkDisplay, linkPaused, connecting, ::Inputs),
                connections, extending, canControl,
                o0_2.i(pinFreeMinutes, seen, routes, ::Triple),
            ) { inputs, connectionLabels, pending, controllable, maps ->
                status(inputs, connectionLabels, pending?.hex, controllable, maps.first, maps.second, maps.third)
            },
            initial,
            r0_2.a,
            status(
                Inputs(macs.m.value, linkDisplay.m.value, linkPaused.m.value, connecting.m.value),
                connections.m.value,
                extending.m.value?.hex,
                canControl.m.value,
                pinFreeMinutes.m.value,
                seen.m.value,
                routes.m.value,
            ),
        )

    /** Extends to the selected device when it is connected directly rather than relayed. */
    fun extend() {
        Telemetry.recordAction("DeviceHome.Extend")
        val pending = findMacEntry(null, macs.m.value)
        // A routes entry that is missing or anything but Relayed counts as Available, so a
        // connected device with no entry is selected, while a Relayed one is skipped.
        if (pending != null && pending.state is Connected && routes.m.value[pending.mac.fingerprint].let { if (it == Reachability.Relayed) Availability.Relayed else Availability.Available } == Availability.Available) {
            onSelect(Fingerprint(pending.mac.fingerprint))
        }
    }

    companion object {
        /** Builds the waiting and streaming UI state from the current inputs. */
        fun status(
            inputs: Inputs,
            connections: Map<String, ConnectionLabel>,
            pending: String?,
            canControl: Set<Fingerprint?>,
            pinFreeMinutes: Map<String, Int?>,
            seen: Map<String, ConnectionLabel>,
            relayedDevices: Map<String, Reachability>,
        ): Status {
            val (macs, display, paused, connecting) = inputs
            // selected is the entry findMacEntry gives for pending, else the first mac; it is null
            // only when that lookup gives null and macs is empty.
            val byFp = findMacEntry(pending, macs)
            val selected = byFp
                ?: macs.firstOrNull()
            // Prefers a connected mac whose fingerprint equals pending, then selected if it is
            // connected; if neither is connected this is null and streaming shows no name or
            // connection.
            val streamTarget =
                macs.firstOrNull { it.state is Connected && pending != null && it.mac.fingerprint == pending }
                    ?: selected?.takeIf { it.state is Connected }
            val state = if (selected == null) {
                NoDevice
            } else {
                val name = selected.mac.name
                // Connected is checked before paused, so a connected device shows as connected
                // even while paused.
                if (selected.state is Connected) {
                    val reach = relayedDevices[selected.mac.fingerprint]
                    // Only Relayed maps to Availability.Relayed; a missing entry or any other
                    // reachability gives Available.
                    val availability = when (reach) {
                        Reachability.Relayed -> Availability.Relayed
                        else -> Availability.Available
                    }
                    ConnectedDevice(name, availability)
                } else if (paused) {
                    Paused(name)
                } else {
                    // Neither connected nor paused: still looking, carrying the connecting flag.
                    Looking(name, connecting)
                }
            }
            // pinFreeMinutes is set only for a connected selected device whose Fingerprint is in
            // canControl; macName appears only when display is true, and connection is null when
            // connections has no entry.
            return Status(
                waiting = WaitingUiState(
                    link = state,
                    macs = buildLinkRows(
                        macs = macs,
                        selectedMac = selected?.mac?.fingerprint,
                        connections = connections,
                        canControl = canControl,
                        seen = seen,
                        relayedDevices = relayedDevices,
                    ),
                    pinFreeMinutes = selected
                        ?.takeIf { it.state is Connected && canControl.contains(Fingerprint(it.mac.fingerprint)) }
                        ?.let { valueFor(it.mac.fingerprint, pinFreeMinutes) },
                ),
                streaming = StreamingUiState(
                    macName = streamTarget?.mac?.name.takeIf { display },
                    connection = streamTarget?.mac?.fingerprint?.let(connections::get),
                ),
            )
        }
    }
}
