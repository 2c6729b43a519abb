package app.androidlink.gesture

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import app.androidlink.input.adapters.AndroidLinkKeyboard
import app.ime.ImeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.Job as b0_2

/**
 * Watches whether the on-device virtual keyboard ([AndroidLinkKeyboard]) is the user's selected input
 * method. Changes in Settings are noticed via a `ContentObserver` on `default_input_method`.
 */
class InputMethodWatcher(
    private val application: Application,
    scope: CoroutineScope,
) {
    var binding: b0_2? = null

    /**
     * Short flattened component name. It is compared verbatim with the default_input_method
     * setting and with enabled IME ids, so a different format would never match.
     */
    val imeId: String =
        ComponentName(application, AndroidLinkKeyboard::class.java).flattenToShortString()

    /** Whether our virtual keyboard is the currently selected IME. */
    val selectedState: MutableStateFlow<Boolean> = MutableStateFlow(isImeSelected())

    /**
     * Starts as (false, false) until the combine below first emits.
     */
    val mutableState: MutableStateFlow<ImeState> = MutableStateFlow(ImeState(false, false))

    /** Read-only view of [mutableState]. */
    val state: StateFlow<ImeState> = mutableState.asStateFlow()

    init {
        val resolver = application.contentResolver
        resolver.registerContentObserver(
            Settings.Secure.getUriFor(Settings.Secure.DEFAULT_INPUT_METHOD),
            /* notifyForDescendants = */ false,
            object : ContentObserver(Handler(Looper.getMainLooper())) {
                override fun onChange(selfChange: Boolean) {
                    // Re-reads the setting instead of trusting the notification; selfChange is
                    // ignored.
                    selectedState.value = isImeSelected()
                }
            },
        )
        // Rebuilds ImeState whenever the service connection or the IME selection changes; the
        // first field is true while a service is connected. Runs until scope is cancelled.
        combine(
            FlowDefaults.emptyStateFlow,
            selectedState,
        ) { service, selected ->
            mutableState.value = ImeState(service != null, selected)
        }.launchIn(scope)
    }

    /** Whether our IME is the selected default input method, from the secure setting. */
    fun isImeSelected(): Boolean =
        Settings.Secure.getString(
            application.contentResolver,
            Settings.Secure.DEFAULT_INPUT_METHOD,
        ) == imeId

    /**
     * Launch the system input-method picker if our IME is enabled; otherwise open the input-method
     * settings so the user can enable it first.
     */
    fun showImePicker() {
        val imm = application.getSystemService(InputMethodManager::class.java)!!
        // Being enabled is not the same as being selected: the picker only lists enabled IMEs, so
        // a disabled one has to be enabled in Settings first.
        val enabled = imm.enabledInputMethodList.any { it.id == imeId }
        if (enabled) {
            imm.showInputMethodPicker()
        } else {
            // NEW_TASK is required because this starts an activity from an Application context,
            // not an Activity.
            application.startActivity(
                Intent(Settings.ACTION_INPUT_METHOD_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        }
    }
}
