/*
 * Chooses the body of the device settings scaffold from the ordinal of the current settings page.
 * Ordinals 3 through 7 each show one screen, and every other ordinal shows the account summary
 * above the settings overview. Optional states gate their parts: when the texts, permissions,
 * editor, account or detail state is null, the part that needs it is skipped, leaving that page
 * empty or partial. Navigation goes through onNavigate, while edit, texts and account actions go
 * to their own callbacks.
 */
package app.androidlink.texts

import app.androidlink.account2.AccountModel as Account
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.androidlink.account.ui.accountScreen as AccountSummary
import app.androidlink.permissions.ui.PermissionsOverview
import app.androidlink.settings.ui.EditorPanel
import app.androidlink.settings.ui.SettingsOverview
import app.androidlink.settings.ui.drawScreen as TextsSettings
import callbacks.SettingsHandler
import app.ui.widgets.SettingsCard
import app.androidlink.MainActivity
import app.androidlink.settings.ui.DeviceSettingsEvent
import theme.LocalDimens

class SettingsScaffoldContent(
    val settingsState: DeviceSettingsUiState,
    val textsState: TextsUiState?,
    val permissionsState: MainActivity?,
    val editorState: EditorUiState?,
    val onEdit: (Any?) -> Unit,
    val onNavigate: (DeviceSettingsEvent) -> Unit,
    val onTextsAction: (Any?) -> Unit,
    val onPermission: (Any?) -> Unit,
    val account: Account?,
    val onAccount: (Any?) -> Unit,
) : @Composable (ColumnScope) -> Unit {
    /** The page on the device settings state alone: the pages of other states are left empty. */
    constructor(settingsState: DeviceSettingsUiState, onNavigate: (DeviceSettingsEvent) -> Unit) :
        this(settingsState, null, null, null, {}, onNavigate, {}, {}, null, {})

    @Composable
    override fun invoke(scope: ColumnScope) {
        val state = settingsState
        // The branches match the enum's declaration order through ordinal. Reordering its entries
        // changes which screen each page shows.
        when (state.page.ordinal) {
            3 -> {
                val detail = state.detail
                if (detail != null) {
                    // Both handlers are remembered per onNavigate, so recompositions reuse them
                    // until the callback changes.
                    val onChange = remember(onNavigate) { SettingsHandler(onNavigate, 5) }
                    val options = state.options
                    val onSelect = remember(onNavigate) { SettingsHandler(onNavigate, 6) }
                    inputSettingsScreen(detail, onChange, Modifier, true, options, onSelect)
                }
            }

            4 -> Column(
                verticalArrangement = Arrangement.spacedBy(LocalDimens.current.spacing),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SettingsCard(content = SectionContent(state, onNavigate, 4))
                val editor = editorState
                if (editor != null) {
                    EditorPanel(editor, onEdit)
                }
            }

            5 -> {
                val texts = textsState
                if (texts != null) {
                    TextsSettings(texts, onTextsAction)
                }
            }

            6 -> SettingsCard(content = SectionContent(state, onNavigate, 5))

            7 -> {
                val permissions = permissionsState
                if (permissions != null) {
                    PermissionsOverview(permissions, Modifier)
                }
            }

            else -> Column(
                verticalArrangement = Arrangement.spacedBy(LocalDimens.current.spacing),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This branch also covers ordinals below 3 and above 7. Without an account, only
                // the overview is shown.
                val account = account
                if (account != null) {
                    AccountSummary(account, onAccount, Modifier)
                }
                SettingsOverview(state, onNavigate)
            }
        }
    }
}
