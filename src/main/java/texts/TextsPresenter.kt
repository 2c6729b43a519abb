package texts

import app.androidlink.settings.SmsSettings
import app.androidlink.settings.ui.TextsEvent
import app.androidlink.texts.TextsDraft
import app.androidlink.texts.TextsSim
import app.androidlink.texts.TextsToFinish
import app.androidlink.texts.TextsUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import telemetry.Telemetry

/**
 * The texts settings: the `link` keys textsOnMac, sendFromMac and textsSim (through [settings]),
 * the phone's SIMs and default texts app, and the Mac's drafts and "to finish" items that the
 * texts sync keeps ([drafts], [toFinish]); [onPendingEvent] hands keep, finish and discard to it.
 */
class TextsPresenter(
    private val settings: SmsSettings,
    private val sims: () -> List<TextsSim>,
    private val defaultApp: () -> String?,
    private val restricted: () -> Boolean,
    private val openAppInfo: () -> Unit,
    scope: CoroutineScope,
) {
    val drafts = MutableStateFlow<List<TextsDraft>>(emptyList())
    val toFinish = MutableStateFlow<List<TextsToFinish>>(emptyList())

    @Volatile
    var onPendingEvent: ((TextsEvent) -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    private val reading = settings.textsOnMacFlow as MutableStateFlow<Boolean>
    @Suppress("UNCHECKED_CAST")
    private val sending = settings.sendFromMacFlow as MutableStateFlow<Boolean>
    @Suppress("UNCHECKED_CAST")
    private val sim = settings.textsSimFlow as MutableStateFlow<Int?>

    val uiState: StateFlow<TextsUiState> =
        combine(reading, sending, sim, drafts, toFinish) { r, s, chosen, d, f -> screen(r, s, chosen, d, f) }
            .stateIn(scope, SharingStarted.Eagerly, screen(reading.value, sending.value, sim.value, drafts.value, toFinish.value))

    fun onEvent(event: TextsEvent) {
        Telemetry.recordEvent(event)
        when (event) {
            is TextsEvent.ReadingChanged -> {
                reading.value = event.on
                settings.prefs.edit().putBoolean("textsOnMac", event.on).apply()
            }
            is TextsEvent.SendingChanged -> {
                sending.value = event.on
                settings.prefs.edit().putBoolean("sendFromMac", event.on).apply()
            }
            is TextsEvent.SimSelected -> {
                sim.value = event.id
                settings.prefs.edit().putInt("textsSim", event.id).apply()
            }
            TextsEvent.OpenAppInfo -> openAppInfo()
            // The texts sync keeps the lists (TextsLink.present): discard and Keep change them there, Finish opens the texts app.
            is TextsEvent.DiscardDraft, is TextsEvent.Keep, is TextsEvent.Finish -> onPendingEvent?.invoke(event)
        }
    }

    private fun screen(
        reading: Boolean,
        sending: Boolean,
        sim: Int?,
        drafts: List<TextsDraft>,
        toFinish: List<TextsToFinish>,
    ) = TextsUiState(
        reading = reading,
        sending = sending,
        sims = sims(),
        sim = sim,
        appName = defaultApp(),
        restricted = restricted(),
        drafts = drafts,
        toFinish = toFinish,
    )
}
