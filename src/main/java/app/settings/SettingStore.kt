package app.settings

import app.battery.message.BatteryInfo
import app.battery.message.BatteryState
import app.androidlink.link.LinkHost as LinkServiceHelper
import app.platform.ShareCallbacks
import app.battery.message.BatteryCodec as AudioRouteKind
import app.db.Fingerprint
import app.platform.addPeerListener
import a9.PeerEventHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Keeps, per fingerprint, the last battery value that was sent successfully.
 */
class SettingStore(private val dataStore: LinkServiceHelper) {
  internal val values = mutableMapOf<Fingerprint, BatteryInfo?>()
  var pendingSetting: BatteryInfo? = null
  internal val stateFlow = MutableStateFlow(emptyMap<Fingerprint, BatteryInfo?>())
  internal val flowCollector: StateFlow<Map<Fingerprint, BatteryInfo?>> = stateFlow.asStateFlow()

  init {
    // A Mac's battery is kept until it goes; a Mac that links gets the phone's battery at once.
    ShareCallbacks.observe(dataStore, type = AudioRouteKind) { peer, message ->
      stateFlow.update { it + (Fingerprint(peer.fingerprint) to message as BatteryInfo) }
    }
    dataStore.addPeerListener(PeerEventHandler(10, this))
  }

  /**
   * Sends pendingSetting for s only when it differs from the recorded value. A null pending value
   * goes out as level -1, not charging, plugged null.
   */
  fun save(s: String) {
    val pair = pendingSetting
    // Lookups rebuild Fingerprint(s) each time. An unseen key reads as null, so a null pending
    // value is never sent for a new s.
    if (values[Fingerprint(s)] != pair) {
      if (ShareCallbacks.send(
          dataStore,
          s,
          AudioRouteKind,
          pair?.let { BatteryState(level = it.level, charging = it.charging, plugged = it.plugged) }
            ?: BatteryState(level = -1, charging = false, plugged = null),
        )
      ) {
        // Recorded only after a successful send, so a failed send is attempted again on the next
        // save.
        values[Fingerprint(s)] = pair
      }
    }
  }

  /** The phone's battery changed: it is sent to every linked Mac whose last one differs (ActionDispatcher kind 18). */
  @Synchronized
  fun report(battery: BatteryInfo?) {
    pendingSetting = battery
    for (peer in dataStore.peers.value) save(peer.fingerprint)
  }
}
