/*
 * Builds the main screen as a composable function object: a black full-size box records its layout
 * through a state setter, hosts the activity's video view, and then shows one layer on top. A
 * non-null overlay state takes precedence over everything. Otherwise the video mode shows either
 * the connection panel with a card or hint, or a compact or full video screen, and any other
 * device mode is handed to DeviceModeScreen. The MutableState values are read inside invoke, so
 * changing any of them recomposes this content.
 */
package app.androidlink.actions2

import app.androidlink.actions.MultiLambda
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.viewinterop.AndroidView
import app.androidlink.MainActivity
import controls.SessionControls
import app.androidlink.handlers.StateSetter
import device.ConnectionCard
import device.ConnectionHeader
import device.ConnectionPanel
import device.DeviceMode
import app.androidlink.dispatch.NotificationsRequiredState
import home.CompactVideoScreen
import home.DeviceModeScreen
import home.VideoScreen
import app.input.InputMode
import app.remote.screen.RemoteScreenUiState
import remote.RemoteStatus
import app.androidlink.texts.ComposableBlocks
import widgets.showIconFrame

/**
 * Root content of the main screen.
 *
 * Holds the video host with its overlay, the connection panel and idle hints in video mode,
 * or the screens of the other device modes.
 */
class RemoteScreenContent(
    private val activity: MainActivity,
    /** Written by the `onGloballyPositioned` callback of the root box. */
    private val layoutState: MutableState<*>,
    private val isPaused: Boolean,
    private val controlsState: MutableState<SessionControls>,
    private val isConnectedState: MutableState<Boolean>,
    private val inputMode: InputMode,
    private val deviceName: String?,
    private val showIdleHint: Boolean,
    private val isCompactLayout: Boolean,
    /** The overlay shown above the video, if any. */
    private val overlayState: MutableState<NotificationsRequiredState?>,
    private val videoModeState: MutableState<DeviceMode>,
    private val remoteSessionState: MutableState<RemoteScreenUiState>,
    private val remoteStatusState: MutableState<RemoteStatus>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The background colour is both the LaunchedEffect key and a key of the remembered task,
        // so a colour-scheme change cancels the running task and starts a new one built with the
        // new colour.
        val background = MaterialTheme.colorScheme.background
        LaunchedEffect(background, remember(activity, background) { HostPresenterTask(activity, background, null, 0) })

        // The background is painted beneath the children, and onGloballyPositioned reports the
        // box's final coordinates. The StateSetter is remembered without keys, so the same
        // callback instance survives recomposition.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black, RectangleShape)
                .onGloballyPositioned(remember { StateSetter(layoutState, 6) }),
        ) {
            // The factory builds the video view once when it enters composition; later
            // recompositions reuse that view and only re-read activity.spring.padding.
            AndroidView(factory = activity::createVideoView, modifier = Modifier.padding(activity.spring.padding))
            // The overlay is read once into a local, so the null check and the content built from
            // it see the same value in this pass.
            val localOverlay = overlayState.value
            if (localOverlay != null) {
                showIconFrame(Modifier.fillMaxSize(), content = ComposableBlocks(localOverlay, activity, isCompactLayout))
            } else {
                // Only DeviceMode.Video takes the overlay-shown split below; every other mode
                // value, read again in the else branch, goes to DeviceModeScreen.
                if (videoModeState.value == DeviceMode.Video) {
                    // When the activity reports its overlay as shown, the connection panel appears
                    // with a centered card or hint; otherwise a video screen is chosen by layout
                    // size.
                    if (activity.isOverlayShown) {
                        val streaming = remoteSessionState.value.streaming
                        val split = remoteStatusState.value.split
                        val pill = activity.pill
                        val closePill = pill::close
                        val e = controlsState.value.panel
                        val E = isConnectedState.value
                        // Callbacks are remembered and keyed on what they capture, so the panel
                        // gets stable instances across recompositions and new ones only when the
                        // activity, a state object or the device name changes. closePill is a
                        // bound reference made anew on each pass.
                        ConnectionPanel(
                            streaming,
                            isPaused,
                            remember(activity) { Callback(activity, 10) },
                            remember(activity) { Callback(activity, 11) },
                            null,
                            split,
                            closePill,
                            e,
                            remember(activity, controlsState) { SessionReportWriter(activity, controlsState, 1) },
                            E,
                            remember(activity, isConnectedState) { SessionReportWriter(activity, isConnectedState, 2) },
                            inputMode,
                            remember(activity, deviceName) { MultiLambda(10, activity, deviceName) },
                        )
                        val e2 = activity.stopped.value
                        // The disconnect card takes precedence over the idle hint. For example,
                        // with stopped=true and isPaused=true, neither the card nor the hint
                        // shows, because the hint also requires not being paused.
                        if (e2 && !isPaused) {
                            ConnectionCard(Modifier.align(Alignment.Center), activity::disconnect)
                        } else {
                            // The idle hint needs all three conditions: showIdleHint set, not
                            // paused, and no split in the remote status.
                            if (showIdleHint && !isPaused && remoteStatusState.value.split == null) {
                                ConnectionHeader(Modifier.align(Alignment.Center))
                            }
                        }
                    } else {
                        // The compact screen is given no navigator; the full video screen also
                        // receives activity.navigator.
                        if (isCompactLayout) {
                            CompactVideoScreen(activity.presenters, activity.runtime.state)
                        } else {
                            VideoScreen(activity.presenters, activity.navigator, activity.runtime.state)
                        }
                    }
                } else {
                    val localDeviceMode = videoModeState.value
                    // The two slot contents are RemoteViewContent with types 0 and 1. They are
                    // constructed anew on each recomposition rather than remembered.
                    DeviceModeScreen(
                        localDeviceMode, activity.presenters, activity.navigator, isCompactLayout,
                        RemoteViewContent(activity, 0), RemoteViewContent(activity, 1),
                    )
                }
            }
        }
    }
}
