/*
 * Forwards five settings inputs by name to DeviceSettingsPresenter.buildUiState and returns its
 * DeviceSettingsUiState, so building the UI state can be called as adapter(...).
 */
package evnoTix

import app.androidlink.texts.SettingsSection
import app.display2.ViewerSettings
import app.linksettings.LinkSettings
import deviceSettings.DeviceSettingsUiState

class StateFunctionAdapter(
    private val presenter: DeviceSettingsPresenter,
) {
    operator fun invoke(
        sections: SettingsSection,
        viewer: ViewerSettings,
        link: LinkSettings,
        macs: Macs,
        stats: Pair<Boolean, Any?>,
    ): DeviceSettingsUiState = presenter.buildUiState(
        sections = sections,
        viewer = viewer,
        link = link,
        macs = macs,
        stats = stats,
    )
}
