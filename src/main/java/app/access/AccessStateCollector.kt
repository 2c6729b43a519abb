package app.access

import app.linksettings.LinkSettings
import deviceSettings.DeviceSettingsUiState
import deviceSettings.SettingsStep
import kotlinx.coroutines.flow.FlowCollector

/**
 * The access steps' state from each link settings value that [owner] collects: the step its button
 * leads to is turning the access on once restricted settings were allowed, else allowing them.
 */
class AccessStateCollector(val downstream: FlowCollector<Any?>, val owner: AccessSettingsState) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val step = if ((value as LinkSettings).restrictedSettingsAllowed) SettingsStep.TurnOnAccess else SettingsStep.AllowRestrictedSettings
        downstream.emit(DeviceSettingsUiState(step))
    }
}
