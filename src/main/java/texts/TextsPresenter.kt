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

/**
 * The texts settings: the `link` keys textsOnMac, sendFromMac and textsSim (through [settings]),
 * the phone's SIMs and default texts app, and the Mac's drafts and "to finish" items that the
 * texts sync keeps ([drafts], [toFinish]); keep, finish and discard go to that sync (ActionDispatcher kind 15).
 */
class TextsPresenter(
    private val settings: SmsSettings,
    private val sims: () -> List<TextsSim>,
    private val defaultApp: () -> String?,
    private val restricted: () -> Boolean,
    scope: CoroutineScope,
    /** Writes a texts toggle and has the container look at the links again (the first commit's core.LinkServiceHelper setTextsOnMac / setSendFromMac). */
    private val toggles: app.androidlink.core.LinkServiceHelper,
) {
    val drafts = MutableStateFlow<List<TextsDraft>>(emptyList())
    val toFinish = MutableStateFlow<List<TextsToFinish>>(emptyList())

    @Suppress("UNCHECKED_CAST")
    private val reading = settings.textsOnMacFlow as MutableStateFlow<Boolean>
    @Suppress("UNCHECKED_CAST")
    private val sending = settings.sendFromMacFlow as MutableStateFlow<Boolean>
    @Suppress("UNCHECKED_CAST")
    private val sim = settings.textsSimFlow as MutableStateFlow<Int?>

    val uiState: StateFlow<TextsUiState> =
        combine(reading, sending, sim, drafts, toFinish) { r, s, chosen, d, f -> screen(r, s, chosen, d, f) }
            .stateIn(scope, SharingStarted.Eagerly, screen(reading.value, sending.value, sim.value, drafts.value, toFinish.value))

    /** The texts toggles as the screen's owner sets them, and the texts link behind the screen ([content]). */
    inner class AppStatus {
        /** Where the screen's intents start from. */
        val owner: android.content.Context get() = settings.app
        lateinit var content: app.androidlink.messages.adapters.TextsLink

        fun setTextsOnMac(on: Boolean) = toggles.setTextsOnMac(on)

        fun setSendFromMac(on: Boolean) = toggles.setSendFromMac(on)
    }

    val appStatus = AppStatus()

    /** Asks for the phone's texts permissions and answers whether they were given; set while a window can ask. */
    @Volatile
    var askAccess: (((Boolean) -> Unit) -> Unit)? = null

    /** Runs [request] once the phone's texts permissions are given: now, or after the window asked for them. */
    fun runWhenReady(request: () -> Unit) {
        val ask = askAccess
        if (settings.hasSmsPermissions() || ask == null) request() else ask { given -> if (given) request() }
    }

    /** The texts screen's events, as ActionDispatcher kind 15 runs them on this presenter and its texts link. */
    fun onEvent(event: TextsEvent) {
        app.androidlink.app.ActionDispatcher(1, this, TextsPresenter::class.java, "onEvent", "onEvent(Lapp/androidlink/settings/ui/TextsEvent;)V", 0, 15).invoke(event)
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
