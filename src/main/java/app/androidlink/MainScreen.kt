package app.androidlink

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.androidlink.actions2.RemoteViewContent
import rationale.Rationale
import screens.Screen

/**
 * The main window's root, in the app's theme: the home screen with the app's title and the link
 * state, or the open screen in its place under its title; the Mac display once one is opened, and
 * the disclosure dialog when one is asked for. [canOpenWebsite] tells whether a browser can show the website. The window's size is
 * offered to the Mac displays.
 */
@Composable
fun MainScreen(activity: MainActivity, canOpenWebsite: Boolean) {
    val runtime = activity.runtime
    val navigator = activity.navigator
    val screen by navigator.screen.collectAsState()
    val pausedState = runtime.linkPaused.collectAsState()
    val settings by runtime.settings.current.collectAsState()
    val linkSettings by runtime.settingsStore.current.collectAsState()
    val setupVisible by activity.presenters.linkSetup.setupVisible.collectAsState()
    // The screen stays on while a Mac display is shown or the setting asks for it.
    val keepOn = activity.displayShown || settings.keepScreenOn
    LaunchedEffect(keepOn) {
        activity.screenOn.wanted = keepOn
        activity.screenOn.update()
    }
    // The top-edge pill is pulled down over a shown Mac display only.
    LaunchedEffect(activity.displayShown) {
        activity.pill.enabled = activity.displayShown
    }
    // The tree's own theme: DynamicSchemes' colours (dark with the system), the Google Sans Flex
    // typography and the squircle shapes, as actions2/MainContent's kind 1 wraps the window in it.
    val content: @Composable () -> Unit = {
        var windowSize by remember { mutableStateOf(IntSize.Zero) }
        // Restarted on each size change, so only the last size of a resize is applied.
        LaunchedEffect(windowSize) {
            activity.updateDisplaySize(windowSize)
        }
        Surface(Modifier.fillMaxSize().onSizeChanged { windowSize = it }) {
            // With notifications off, the notifications-required panel takes the window (MainContent's NotificationsRequired).
            val notificationsMissing by activity.requiredNotifications.missing.collectAsState()
            notificationsMissing?.let { missing ->
                app.androidlink.dispatch.PermissionDialog(missing, activity.requiredNotifications::onAllow, compact = true)
                return@Surface
            }
            BackHandler(enabled = screen != Screen.Video) { navigator.back() }
            Column(
                // The Mac's sound pads itself (sound/ui/SoundScreens' SettingsScreen).
                Modifier.safeDrawingPadding().padding(if (screen == Screen.MacSound) 0.dp else 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The home screen, or the open screen in its place; either scrolls in what the
                // Mac display and the access prompt leave.
                val place = Modifier.weight(1f, fill = false)
                if (screen == Screen.Video) {
                    Column(place.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineMedium)
                        // The home screen's switch: paused, onboarding on a first start until it is finished, else the dashboard.
                        val page by activity.presenters.linkSetup.uiState.collectAsState()
                        val onboarding = rememberUpdatedState(page.takeIf { !linkSettings.onboarded && setupVisible == true })
                        Box { app.androidlink.app.HomeScreen(activity.presenters, navigator.screens, onboarding, pausedState)(this) }
                        if (activity.overlayShown) {
                            TextButton(onClick = activity::showDisplay) { Text("Screen shown on the computer") }
                        }
                        if (canOpenWebsite) {
                            TextButton(onClick = { navigator.openWebsite("https://website.example") }) {
                                Text("Website")
                            }
                        }
                    }
                } else {
                    // Stats, the Mac's sound and About draw their own title and back (ScreenContent kinds 0/1, ContactScreen).
                    // The others under their name: the screens whose id is no words get their words.
                    val title = when (screen) { Screen.DisplayPicker -> "Choose display"; Screen.TvRemote -> "TV remote"; Screen.Dnd -> "Do not disturb"; else -> screen.name }
                    if (screen !in setOf(Screen.Stats, Screen.MacSound, Screen.About, Screen.AccessSteps)) Text(title, style = MaterialTheme.typography.titleLarge)
                    // These screens scroll their own content; the others scroll here.
                    val scrollsItself = screen in setOf(Screen.Settings, Screen.MacSound, Screen.Texts, Screen.Permissions, Screen.Account, Screen.TvRemote, Screen.Remote)
                    Column(
                        if (scrollsItself) place else place.verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        when (screen) {
                            // The first commit's screen switch: kind 0 the stats panel, kind 1 the Mac's sound.
                            Screen.Stats -> app.androidlink.app.ScreenContent(activity.presenters, navigator.screens, activity.presenters.stats.state.collectAsState(), 0).Content()
                            Screen.MacSound -> app.androidlink.app.ScreenContent(activity.presenters, navigator.screens, activity.presenters.sound.state.collectAsState(), 1).Content()
                            // Kind 2 the access steps, from AccessSettingsState; its button runs Presenters.access.
                            Screen.AccessSteps -> app.androidlink.app.ScreenContent(activity.presenters, navigator.screens, activity.presenters.access.state.collectAsState(), 2).Content()
                            // The about screen offers the website and licences only where a browser opens them.
                            Screen.About -> androidx.compose.runtime.CompositionLocalProvider(locals.LocalShowAboutLinks provides canOpenWebsite) {
                                val about = remember(navigator.screens) { app.androidlink.app.ContactScreen(navigator.screens) }
                                androidx.compose.foundation.layout.Box { about() }
                            }
                            Screen.Texts -> app.androidlink.texts.TextsSettings(runtime)
                            Screen.Remote -> app.remote.RemoteRoute(activity)
                            Screen.DisplayPicker -> app.display.DisplayPickerRoute(activity)
                            Screen.Permissions -> app.androidlink.permissions.ui.PermissionsOverview(activity)
                            Screen.Settings -> app.androidlink.settings.ui.DeviceSettingsRoute(activity)
                            Screen.TvRemote -> app.androidlink.tvremote.ui.TvRemoteRoute(activity)
                            Screen.Account -> app.androidlink.account.ui.AccountRoute(activity)
                            Screen.Dnd -> app.androidlink.dnd.ui.DndModeRoute(activity)
                            Screen.Cameras -> app.camera.CamerasScreen(runtime.cameraSettings, runtime.watchCalls, runtime.camerasController)
                            else -> Unit
                        }
                    }
                }
                val accessPrompt by runtime.accessPrompts.prompt.collectAsState()
                accessPrompt?.let { app.androidlink.access.ui.AccessPromptPanel(it, runtime.accessPrompts::onEvent) }
                val openedDisplay by runtime.displayAccess.opened.collectAsState()
                // The remote screen draws the shown Mac display in its own frame (app/remote/RemoteRoute).
                val remoteDrawsIt = screen == Screen.Remote && app.remote.showsStream(activity)
                if (openedDisplay != null && !remoteDrawsIt) {
                    // The Mac display's view, with the touch surface over it while the remote desktop shows it.
                    androidx.compose.foundation.layout.Box(Modifier.fillMaxWidth().aspectRatio(activity.displayAspect)) {
                        RemoteViewContent(activity, 0)(Modifier.fillMaxSize())
                        if (app.remote.streamInput(activity)) RemoteViewContent(activity, 1)(Modifier.fillMaxSize())
                    }
                    // Let go only while it is still this frame's view: the frame taking the stream over may have made its own first.
                    DisposableEffect(activity) { val made = activity.textureView; onDispose { if (activity.textureView === made) activity.textureView = null } }
                }
            }
            activity.KeyboardEffect()
            app.disclosure.DisclosureGate(runtime.disclosures)
        }
    }
    // Settings' "Wallpaper colors" turns on the system's dynamic colour (prefs `settings` wallpaperColors).
    val viewer by runtime.viewerSettings.stateFlow.collectAsState()
    @Suppress("UNCHECKED_CAST")
    theme.Theme.AppTheme(null, (viewer as app.display2.ViewerSettings).wallpaperColors, false, false, content as (Composer, Int) -> Unit, currentComposer, 0, 5)
}
