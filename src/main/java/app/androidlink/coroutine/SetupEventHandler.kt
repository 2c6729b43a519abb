/*
 * Handles either feature setup events or a relay toggle, chosen by kind. Setup events are first
 * recorded in telemetry. They then update the setup's state flow, its set of skipped permissions
 * and the step progression. The boolean path writes the relay setting through SettingsUpdater.
 */
package app.androidlink.coroutine

import app.androidlink.access.ui.FeatureSetupEvent
import kotlinx.coroutines.flow.update
import telemetry.Telemetry

class SetupEventHandler(
    private val viewModel: LinkSetupViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as FeatureSetupEvent
                // Events only matter while the feature setup step is shown
                val setup = (viewModel.state.value as? DeviceInfoState)?.info ?: return
                val skipped = setup.skipped
                val setupState = setup.setupState
                Telemetry.record(event)
                when (event) {
                    is FeatureSetupEvent.Toggle -> setupState.update { current ->
                        current.copy(
                            features = current.features.map { toggle ->
                                if (toggle.feature == event.feature) toggle.copy(enabled = event.enabled) else toggle
                            }
                        )
                    }
                    is FeatureSetupEvent.OpenAtLoginChanged -> {
                        // Stores the value setOpenAtLogin returns, not the value that was
                        // requested.
                        val openAtLogin = setup.setOpenAtLogin(event.enabled)
                        setupState.update { it.copy(openAtLogin = openAtLogin) }
                    }
                    is FeatureSetupEvent.UseRelayChanged -> {
                        val useRelay = event.enabled
                        setup.setUseRelay(useRelay)
                        setupState.update { it.copy(useRelay = useRelay) }
                    }
                    FeatureSetupEvent.Continue -> {
                        // Enabled features are passed on before the pending permission is cleared
                        // and the next step is shown.
                        setup.onContinue(setup.stateFlow.value.enabledFeatures())
                        setupState.update { it.copy(pendingPermission = null) }
                        setup.showNextStep()
                    }
                    is FeatureSetupEvent.Allow -> {
                        val permission = event.permission
                        // Allowing undoes an earlier skip before the request is made; Skip below
                        // does the reverse.
                        skipped.remove(permission)
                        setup.permissionRequester.request(permission)
                        setup.showNextStep()
                    }
                    is FeatureSetupEvent.Skip -> {
                        skipped.add(event.permission)
                        setup.showNextStep()
                    }
                    // Done is passed straight to the setup and leaves setupState untouched.
                    FeatureSetupEvent.Done -> setup.onDone()
                }
            }
            else -> {
                val enabled = value as Boolean
                // Any kind other than 0 treats the value as the relay flag and applies it through
                // SettingsUpdater kind 0.
                viewModel.settings.update(SettingsUpdater(0, enabled))
            }
        }
    }
}
