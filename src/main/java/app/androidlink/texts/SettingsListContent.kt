/*
 * Renders one of two column layouts of the device settings list, chosen by index. Index 0 shows
 * the viewer content and its dialog. Any other index shows the link status panel, the state
 * content, a notice banner when one exists, and the connection and footer sections. Each section
 * that can be scrolled to is tied to the BringIntoViewRequester stored for its SettingsSection, so
 * a request on that requester brings the section into view.
 */
package app.androidlink.texts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.androidlink.settings.ui.ConnectionSection
import app.androidlink.settings.ui.DeviceSettingsEvent
import app.androidlink.settings.ui.FooterSection
import app.androidlink.settings.ui.StateContent
import app.androidlink.settings.ui.StatePanel
import app.androidlink.settings.ui.ViewerContent
import app.androidlink.settings.ui.ViewerDialog
import banners.NoticeBanner
import callbacks.SettingsAction
import app.ui.theme.Dimens

class SettingsListContent(
    val settingsState: DeviceSettingsUiState,
    val onNavigate: (DeviceSettingsEvent) -> Unit,
    val requesters: Map<SettingsSection, BringIntoViewRequester>,
    val index: Int,
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier) {
        when (index) {
            0 -> Column(
                modifier,
                verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val state = settingsState
                val display = state.viewer
                // getValue throws if the map lacks the key. The map must hold Display and
                // Appearance for index 0, and Link for the other layout.
                ViewerContent(
                    display,
                    onNavigate,
                    Modifier.bringIntoViewRequester(requesters.getValue(SettingsSection.Display)),
                )
                ViewerDialog(
                    state.viewer,
                    onNavigate,
                    Modifier.bringIntoViewRequester(requesters.getValue(SettingsSection.Appearance)),
                )
            }

            else -> Column(
                modifier,
                verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val requester = requesters.getValue(SettingsSection.Link)
                val linkModifier = Modifier.bringIntoViewRequester(requester)
                val state = settingsState
                StatePanel(state, onNavigate, linkModifier)
                StateContent(state, onNavigate)
                val notice = state.notice
                if (notice != null) {
                    // remember keyed on onNavigate keeps the same two actions across
                    // recompositions and recreates them only when onNavigate changes.
                    NoticeBanner(
                        notice,
                        remember(onNavigate) { SettingsAction(onNavigate, 14) },
                        remember(onNavigate) { SettingsAction(onNavigate, 17) },
                    )
                }
                ConnectionSection(state, onNavigate)
                FooterSection(state, onNavigate)
            }
        }
    }
}
