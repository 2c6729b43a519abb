/*
 * Keeps per-TV remote state and turns user events into calls on the remote client. The state flow
 * merges the client's sessions, the target list, the selection and three local sets into one
 * TvRemoteUiState per target id; it recomputes whenever any input emits and starts eagerly in the
 * given scope. handleEvent routes each TvRemoteEvent: keys, text and launches go to the client,
 * favourite edits rewrite the saved list, and Connect, or Power on a TV with no session, goes
 * through setConnection. setConnection marks the device, invokes the dispatcher and arms a
 * 30-second timer that clears the device's wake state.
 */
package app.androidlink.tvremote.ui

import remote.TvConnect as ActionDispatcher
import kotlinx.coroutines.CoroutineScope as p_2
import app.androidlink.handlers.WakeState as DeviceState
import app.androidlink.handlers.ConnectionState
import app.androidlink.handlers.TvRemoteApp
import app.androidlink.handlers.TvRemoteUiState
import app.androidlink.handlers.TvTarget
import app.messaging.model.TvAppSorter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import protocol.RemoteKey
import remote.TvRemoteClient
import kotlin.time.Duration.Companion.seconds

class TvRemoteController(
    val client: TvRemoteClient,
    targets: StateFlow<List<TvTarget>>,
    val selected: MutableStateFlow<String?>,
    private val dispatcher: ActionDispatcher,
    private val scope: p_2
) {
    /**
     * How long after setConnection the device's deviceStates entry is removed.
     */
    private val timeout = 30.seconds
    /**
     * At most one timeout job per device id; setConnection cancels and replaces it.
     */
    val jobs = mutableMapOf<String, Job>()
    val connectedDevices = MutableStateFlow<Set<String>>(emptySet())
    /**
     * Ids last sent PowerOff; each Power press on a connected TV flips membership.
     */
    val poweredDevices = MutableStateFlow<Set<String>>(emptySet())
    val deviceStates = MutableStateFlow<Map<String, DeviceState>>(emptyMap())
    /**
     * Ids in favourites edit mode, set and cleared by Editing events.
     */
    private val editingDevices = MutableStateFlow<Set<String>>(emptySet())
    private val pending = MutableStateFlow<String?>(null)

    /**
     * client.sessions and selected act only as triggers: each session is read from
     * client.sessions.connected.value at compute time, and the selection value is ignored.
     */
    val state: StateFlow<Map<String, TvRemoteUiState>> = combine(
        client.sessions,
        targets,
        selected,
        combine(editingDevices, deviceStates, connectedDevices) { editing, states, connecting ->
            Triple(editing, states, connecting)
        }
    ) { _, targetList, _, (editing, states, connecting) ->
        targetList.associate { target ->
            val id = target.id
            val tv = client.sessions.connected.value[id]
            // Favourites are not among the combined flows, so this read happens only when one of
            // them emits.
            val favourites = client.favourites.readOnlyState(id)
            // A session means Connected; connecting or a target that is up means Connecting.
            val phase = when {
                tv != null -> ConnectionState.Connected
                id in connecting || target.up -> ConnectionState.Connecting
                // A target that is both up and unreachable shows Connecting, since that branch is
                // tested first.
                target.unreachable -> ConnectionState.OffNetwork
                else -> ConnectionState.NotConnected
            }
            // Favourites come first in the user's order (TvAppSorter), each app with its icon when the phone has it.
            val apps = TvAppSorter.sortApps(tv?.apps.orEmpty(), favourites)
                .mapTo(ArrayList()) { TvRemoteApp(it.id, it.name, tv?.icons?.get(it.id), it.id in favourites) }
            // A device with no deviceStates entry, for example after its timer has cleared it,
            // shows as Idle.
            id to TvRemoteUiState(target.name, null, phase, app.messaging.model.UnsupportedReason.of(tv?.blocked), apps, id in editing, states[id] ?: DeviceState.Idle)
        }
    }.stateIn(scope, SharingStarted.Eagerly, emptyMap())

    init {
        // Once a device shows up as connected, its pending Waking state is dropped.
        // A TV woken from here gets the wake key once its session is up (TaskCoroutine kind 3, through ActionHandler kind 0).
        scope.launch {
            app.androidlink.actions.TaskCoroutine(this@TvRemoteController, 3).invoke(null)
        }
    }

    /**
     * Without wake, any Waking entry is removed, so a plain Connect drops an earlier wake display.
     */
    fun setConnection(device: String, wake: Boolean) {
        connectedDevices.update { it + device }
        if (wake) {
            deviceStates.update { it + (device to DeviceState.Waking) }
        } else {
            deviceStates.update { it - device }
        }
        dispatcher.invoke(device)
        // The old timer is cancelled first, so two quick calls leave one timer that ends 30
        // seconds after the second.
        jobs.remove(device)?.cancel()
        jobs[device] = scope.launch {
            delay(timeout)
            // connectedDevices is left untouched here; only the wake state expires.
            deviceStates.update { it - device }
        }
    }

    fun handleEvent(device: String, event: TvRemoteEvent) {
        when (event) {
            is TvRemoteEvent.Press -> this.client.updateSetting(device, event.key)
            is TvRemoteEvent.Type -> this.client.type(device, event.text)
            is TvRemoteEvent.Launch -> this.client.launch(device, event.app)
            is TvRemoteEvent.Favourite -> {
                // Toggle: an app already in favourites is removed, any other is added, and the
                // whole list is saved.
                val favourites = this.client.favourites.readOnlyState(device)
                client.saveFavourites(device, if (favourites.contains(event.app)) favourites - event.app else favourites + event.app)
            }
            is TvRemoteEvent.Move -> {
                val favourites = this.client.favourites.readOnlyState(device).toMutableList()
                val index = favourites.indexOf(event.app)
                // An app that is not a favourite is ignored and nothing is saved.
                if (index >= 0) {
                    favourites.removeAt(index)
                    // The index is clamped against the shortened list, so with [a, b, c] moving a
                    // by 5 gives 5, clamped to 2, and saves [b, c, a].
                    favourites.add((index + event.by).coerceIn(0, favourites.size), event.app)
                    client.saveFavourites(device, favourites)
                }
            }
            is TvRemoteEvent.Editing -> {
                editingDevices.update { if (event.on) it + device else it - device }
            }
            TvRemoteEvent.Connect -> setConnection(device, false)
            TvRemoteEvent.Power -> {
                // With a session, Power alternates PowerOff and PowerOn according to
                // poweredDevices; without one it connects and marks the TV Waking.
                if (client.sessions.connected.value.containsKey(device)) {
                    if (poweredDevices.value.contains(device)) {
                        poweredDevices.update { it - device }
                        client.updateSetting(device, RemoteKey.PowerOn)
                    } else {
                        poweredDevices.update { it + device }
                        client.updateSetting(device, RemoteKey.PowerOff)
                    }
                } else {
                    setConnection(device, true)
                }
            }
        }
    }
}
