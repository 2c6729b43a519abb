/*
 * Picks one Compose screen body by the numeric kind and draws it. The screen's UI state comes from
 * the shared stateHolder, event callbacks come from ScreenModels, and back navigation comes from
 * the navigator. Kinds 0 and 1 do not draw anything themselves: they build a fresh ScreenContent
 * with an inner kind and compose it inside a SafeArea.
 */
package app.androidlink.app

import deviceSettings.DeviceSettingsContent as AccessStepsScreen
import deviceSettings.DeviceSettingsUiState as AccessStepsUiState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.androidlink.sound.ui.SettingsScreen as MacSoundScreen
import app.androidlink.stats.ui.Content as StatsPanelScreen
import design.SafeArea
import qa.MacSoundUiState
import app.stats.panel.StatsPanelUiState as StatsUiState

// kind selects the screen body: 0 and 1 wrap kinds 4 and 3 in a SafeArea,
// 2 shows the access steps, 3 the sound screen and any other value the stats panel.
internal class ScreenContent(
    private val state: ScreenModels,
    private val navigator: ScreenNavigator,
    private val stateHolder: State<*>,
    private val kind: Int,
) {
    /**
     * Fixes kind at 2 (access steps), so callers with a MutableState need not pass a kind; only
     * the argument order differs from the primary constructor.
     */
    constructor(
        navigator: ScreenNavigator,
        state: ScreenModels,
        stateHolder: MutableState<*>,
    ) : this(state, navigator, stateHolder, 2)

    /**
     * Same fields as the primary constructor in another order, so either order builds an equal
     * object.
     */
    constructor(
        stateHolder: State<*>,
        state: ScreenModels,
        navigator: ScreenNavigator,
        kind: Int,
    ) : this(state, navigator, stateHolder, kind)

    @Composable
    fun Content() {
        when (kind) {
            0 -> SafeArea {
                ScreenContent(state, navigator, stateHolder, 4).Content()
            }
            1 -> SafeArea {
                ScreenContent(stateHolder, state, navigator, 3).Content()
            }
            // The holder must contain an AccessStepsUiState; any other value makes the cast throw
            // ClassCastException during composition.
            2 -> AccessStepsScreen(
                stateHolder.value as AccessStepsUiState,
                navigator::back,
                state.access::onOpenSettings,
            )
            3 -> {
                // Nullable cast: a null state composes nothing instead of throwing.
                val soundState = stateHolder.value as MacSoundUiState?
                if (soundState != null) {
                    MacSoundScreen(
                        soundState,
                        state.sound::onEvent,
                        navigator::back,
                    )
                }
            }
            else -> StatsPanelScreen(
                stateHolder.value as StatsUiState,
                state.stats::onEvent,
                navigator::back,
            )
        }
    }
}
