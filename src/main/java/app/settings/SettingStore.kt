package app.settings

import app.battery.message.BatteryInfo
import app.battery.message.BatteryState
import app.androidlink.core.LinkServiceHelper
import app.androidlink.dispatch.MessageDispatcher
import app.platform.ShareCallbacks
import app.androidlink.shared.AudioRouteKind
import app.db.Fingerprint
import a9.PeerEventHandler
import app.keys.KeyEventUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keeps, per fingerprint, the last battery value that was sent successfully.
 */
class SettingStore(private val dataStore: LinkServiceHelper) {
  private val values = mutableMapOf<Fingerprint, BatteryInfo?>()
  var pendingSetting: BatteryInfo? = null
  private val stateFlow = MutableStateFlow(emptyMap<Fingerprint, BatteryInfo?>())
  internal val flowCollector: StateFlow<Map<Fingerprint, BatteryInfo?>> = stateFlow.asStateFlow()

  init {
    KeyEventUtils.registerAll(
      collectors =
        arrayOf(
          ShareCallbacks.observe(
            dataStore,
            type = AudioRouteKind,
            callback = MessageDispatcher(26, this),
          ),
          dataStore.subscribeFlow(PeerEventHandler(10, this@SettingStore)),
        ),
    )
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
}
