package texts

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.androidlink.MainActivity
import app.androidlink.settings.ui.DeviceSettingsEvent
import app.androidlink.settings.ui.SettingsPage
import app.androidlink.settings.ui.colorFor
import app.androidlink.settings.ui.iconFor
import app.androidlink.settings.ui.titleFor
import app.androidlink.settings.ui.visibleItems
import app.androidlink.texts.DeviceSettingsUiState
import app.androidlink.texts.EditorUiState
import app.androidlink.texts.SectionSelectedAction
import app.androidlink.texts.SettingsScaffoldContent
import app.androidlink.texts.SettingsSection
import app.androidlink.texts.TextsUiState
import app.designsystem.icons.Drawables
import kotlinx.coroutines.launch
import link.LinkUiState
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import widgets.TopBarScrollBehavior
import widgets.panesSideBySide

// The settings layout's parts around its list/detail panes (settings/ui/TextsScreenKt).

/** The section page's back arrow: it leaves the settings. */
@Composable
fun BackButton(onEvent: (DeviceSettingsEvent) -> Unit) {
    IconButton(onClick = { onEvent(DeviceSettingsEvent.Back) }) {
        Icon(painterResource(Drawables.back), contentDescription = "Back")
    }
}

/** The section page's own header (for the sections whose bar carries no title): its title, large. */
@Composable
fun SectionHeader(state: DeviceSettingsUiState, onEvent: (DeviceSettingsEvent) -> Unit) {
    Text(stringResource(titleFor(state.section)), style = MaterialTheme.typography.headlineSmall)
}

/** The section page's bar actions: the touch input page turns the phone's pointer on. */
@Composable
fun SectionActions(state: DeviceSettingsUiState, onEvent: (DeviceSettingsEvent) -> Unit) {
    if (state.section == SettingsSection.TouchInput) {
        TextButton(onClick = { onEvent(DeviceSettingsEvent.TurnOnPointer) }) { Text("Turn on pointer") }
    }
}

/**
 * The settings sections (those [visibleItems] lists), each with its icon and title, the chosen one
 * with its selected icon: a column beside the page on a wide window, else a row above it. Choosing
 * a section sends SectionSelected; choosing the shown one again scrolls its page back to the top.
 */
@Composable
fun SectionList(
    state: DeviceSettingsUiState,
    onEvent: (DeviceSettingsEvent) -> Unit,
    listStates: Map<SettingsSection, ScrollState>,
) {
    val scope = rememberCoroutineScope()
    val items: @Composable () -> Unit = {
        for (section in visibleItems(state)) {
            val selected = section == state.section
            val choose = remember(onEvent, section) { SectionSelectedAction(onEvent, section, 0) }
            Row(
                Modifier
                    .selectable(selected, role = Role.Tab) {
                        if (selected) scope.launch { listStates.getValue(section).animateScrollTo(0) } else choose()
                    }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(painterResource(if (selected) colorFor(section) else iconFor(section)), contentDescription = null, Modifier.size(20.dp))
                Text(
                    stringResource(titleFor(section)),
                    color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }
    if (panesSideBySide()) Column { items() } else Row(Modifier.horizontalScroll(rememberScrollState())) { items() }
}

/**
 * The chosen section's page ([SettingsPage]), scrolled in that section's own state, on the window's texts,
 * account and permissions and the keyboard page's try-out field.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SectionDetail(
    state: DeviceSettingsUiState,
    onEvent: (DeviceSettingsEvent) -> Unit,
    listStates: Map<SettingsSection, ScrollState>,
) {
    val activity = LocalContext.current.mainActivity()
    val container = activity.runtime
    val texts by container.textsPresenter.uiState.collectAsState()
    val account by container.accountPresenter.state.collectAsState()
    var editor by remember { mutableStateOf(EditorUiState("")) }
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Column(Modifier.nestedScroll(scrollBehavior.nestedScrollConnection).verticalScroll(listStates.getValue(state.section))) {
        SettingsPage(
            state,
            onEvent,
            Modifier,
            texts,
            container.textsPresenter::onEvent,
            account,
            container.accountPresenter::onAction,
            editor,
            { editor = EditorUiState(it as String) },
            scrollBehavior,
            activity,
            {},
        )
    }
}

/** The window the settings are shown in. */
private tailrec fun Context.mainActivity(): MainActivity =
    this as? MainActivity ?: (this as ContextWrapper).baseContext.mainActivity()

/**
 * A section page: its bar (the back arrow, the [title] or else the [header], the [actions], taking
 * the [scrollBehavior] where one is given) over the [content] and the optional [bottomBar].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScaffold(
    title: String?,
    header: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit,
    elevation: Float,
    actions: @Composable () -> Unit,
    bottomBar: (@Composable () -> Unit)?,
    scrollBehavior: TopBarScrollBehavior?,
    content: @Composable ColumnScope.() -> Unit,
) {
    Surface(tonalElevation = elevation.dp) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            TopAppBar(
                title = { if (title != null) Text(title) else header() },
                navigationIcon = navigationIcon,
                actions = { actions() },
                windowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
                scrollBehavior = scrollBehavior,
            )
            Column(content = content)
            bottomBar?.invoke()
        }
    }
}

/** The chosen section's page in the scaffold: the first commit's [SettingsScaffoldContent] on the window's states. */
@Composable
fun ColumnScope.SettingsSectionContent(
    state: DeviceSettingsUiState,
    permissionsState: MainActivity,
    inputState: EditorUiState,
    textsState: TextsUiState,
    onTextsEvent: (TextsEvent) -> Unit,
    onEvent: (DeviceSettingsEvent) -> Unit,
    onPermissionsEvent: (Any) -> Unit,
    onInputEvent: (Any) -> Unit,
    linkState: LinkUiState,
    onLinkEvent: (Any) -> Unit,
) {
    SettingsScaffoldContent(
        state,
        textsState,
        permissionsState,
        inputState,
        { onInputEvent(it!!) },
        onEvent,
        { onTextsEvent(it as TextsEvent) },
        { onPermissionsEvent(it!!) },
        // The account summary is shown while signed in.
        linkState.takeIf { it.email != null },
        { onLinkEvent(it!!) },
    )(this)
}
