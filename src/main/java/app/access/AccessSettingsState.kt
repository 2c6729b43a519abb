/*
 * Turns the settings store into a UI state flow. Each settings emission passes through
 * AccessStateCollector, and the result is shared eagerly in the given scope. The first state's
 * step depends on whether restricted settings are already allowed.
 */
package app.access

import core.Presenters.Access as KeyBindingAction
import androidx.lifecycle.p_2
import app.linksettings.LinkSettings
import deviceSettings.SettingsStep as SettingsMode
import deviceSettings.DeviceSettingsUiState as SettingsState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import prefs.SettingsStore

class AccessSettingsState(settings: SettingsStore, action: KeyBindingAction, scope: p_2) {
    val settings: SettingsStore = settings
    val action: KeyBindingAction = action
    val state: StateFlow<Any?>

    init {
        val d1 = settings.stateFlow
        val c = flow { d1.collect(AccessStateCollector(this, this@AccessSettingsState)) }
        // The first state depends on the settings' current value.
        val mode = if ((d1.value as LinkSettings).restrictedSettingsAllowed) SettingsMode.TurnOnAccess else SettingsMode.AllowRestrictedSettings
        val initial = SettingsState(mode)
        val w = SharingStarted.Eagerly
        // Eagerly starts collecting at once, so state follows the store even before anything
        // subscribes.
        state = c.stateIn(scope, w, initial)
    }
}
