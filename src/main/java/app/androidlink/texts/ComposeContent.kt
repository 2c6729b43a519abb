/*
 * Holds six untyped slots plus an integer kind and, when invoked inside a composition, casts those
 * slots back to the types that kind expects before drawing one of three layouts. Kind 0 draws a
 * scrolling column with an optional title row, and kind 1 lays out the remote screen: video, touch
 * area, keyboard and controls. Any other kind shows either the connection screens or the phone
 * home screen. The receiver passed to invoke is only read by kind 1, which needs it to be a
 * BoxWithConstraintsScope.
 */
package app.androidlink.texts

import app.androidlink.account2.AccountModel
import adaptive.LocalContentInsets
import app.ui.widgets.Refresh
import app.ui.widgets.WindowSizeClass
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.androidlink.phonehome.PhoneHomeScreen
import app.androidlink.remote.ui.AnimatedTouchArea
import app.androidlink.remote.ui.FormattedLabel
import app.androidlink.remote.ui.InputModeLabel
import app.androidlink.remote.ui.TapGestureHandler
import app.androidlink.remote.ui.keyboardFrame
import layout.ReconnectingScreen as ConnectionScreens
import core.Presenters as AppGraph
import app.androidlink.phonehome.PhoneHomeUiState
import app.input.InputMode
import app.input.KeyCode
import app.androidlink.mac.KeyboardChoice
import keyboard.VirtualKeyboard
import keys.KeyboardStyle
import loading.LoadingOverlay
import app.call.WatchCalls as CallController
import app.androidlink.remote.ui.RemoteScreenEvent as RemoteEvent
import app.remote.screen.ActionDispatcher as RemoteEventAction
import app.remote.screen.EventForwarder as RemoteEventHandler
import app.remote.screen.RemoteScreenUiState
import app.remote.screen.ShowingState
import shortcuts.ModifierKeysBar
import surface.videoFrame
import theme.ControlBarHeight
import theme.ControlBarMargin
import app.ui.theme.Dimens
import app.ui.theme.LayoutSizes
import theme.LocalDimens
import video.VideoContent

/**
 * Each slot must hold the type its kind's branch casts it to; a slot holding any other type makes
 * that cast throw a ClassCastException when invoke runs.
 */
class ComposeContent(
    first: Any?, second: Any?, third: Any?, fourth: Any?,
    fifth: Any?, sixth: Any?, kind: Int
) {
    val first = first; val second = second; val third = third
    val fourth = fourth; val fifth = fifth; val sixth = sixth; val kind = kind

    /**
     * Builds a kind 1 instance, putting content in the fifth slot and display in the sixth, which
     * is the order the kind 1 branch reads them back in, not the order of these parameters.
     */
    constructor(
        onEvent: (RemoteEvent) -> Unit, screen: RemoteScreenUiState, display: (@Composable (Modifier) -> Unit)?,
        showing: ShowingState, contentPadding: PaddingValues, content: @Composable () -> Unit
    ) : this(onEvent, screen, showing, contentPadding, content, display, 1)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(receiver: Any?) {
        // Only 0 and 1 have their own branches; every other value, negative ones included, falls
        // through to the connection or home branch.
        when (kind) {
            0 -> {
                val sizeClass = first as WindowSizeClass
                val dimens = second as Dimens
                val sizes = third as LayoutSizes
                val title = fourth as String?
                val content = fifth as @Composable ColumnScope.() -> Unit
                val actions = sixth as @Composable RowScope.() -> Unit
                // On Compact windows both paddings come from dimens.paddingCompact; on other sizes
                // the horizontal padding comes from sizes and the vertical padding from
                // dimens.paddingLarge.
                Column(
                    modifier = Modifier.fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(
                            horizontal = if (sizeClass == WindowSizeClass.Compact) dimens.paddingCompact else sizes.horizontalPadding,
                            vertical = if (sizeClass == WindowSizeClass.Compact) dimens.paddingCompact else dimens.paddingLarge
                        ),
                    verticalArrangement = Arrangement.spacedBy(dimens.spacingLarge)
                ) {
                    // With a null title the actions lambda is never called, so actions are only
                    // shown next to a title.
                    if (title != null) {
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Weight 1 lets the title take whatever width the actions leave, and
                            // ends it with an ellipsis when it would not fit on one line.
                            Text(
                                title, Modifier.weight(1f),
                                maxLines = 1, overflow = TextOverflow.Ellipsis,
                                style = MaterialTheme.typography.headlineSmall
                            )
                            actions()
                        }
                    }
                    content()
                }
            }
            1 -> {
                val onEvent = first as (RemoteEvent) -> Unit
                val screen = second as RemoteScreenUiState
                val showing = third as ShowingState
                val contentPadding = fourth as PaddingValues
                val content = fifth as @Composable () -> Unit
                val display = sixth as (@Composable (Modifier) -> Unit)?
                val scope = receiver as BoxWithConstraintsScope
                // These two float states start at 0 and are passed only to ControlsContent;
                // remembering them keeps their values across recompositions.
                val trackedOffset = remember { mutableFloatStateOf(0f) }
                val trackedSize = remember { mutableFloatStateOf(0f) }
                // Keyed on onEvent, so the handler is rebuilt only when a different onEvent
                // callback arrives, and the same instance is shared by the keyboard and the
                // controls.
                val onKey = remember(onEvent) { RemoteEventHandler<KeyboardChoice>(onEvent as (Any) -> Unit, 1) }
                // Drawn before everything else in the scope, so in trackpad mode the display sits
                // underneath the video and all the overlays.
                if (screen.input == InputMode.Trackpad) {
                    display?.invoke(Modifier.fillMaxSize())
                }
                with(scope) {
                    val landscape = maxWidth > maxHeight
                    val layout = screen.macKeyboard
                    val layoutDirection = LocalLayoutDirection.current
                    // Insets supplied through LocalContentInsets take priority; without them, the
                    // union of the system bars and the display cutout is used.
                    val insetPadding = (LocalContentInsets.current
                        ?: WindowInsets.systemBars.union(WindowInsets.displayCutout)).asPaddingValues()
                    val availableWidth = maxWidth - insetPadding.calculateStartPadding(layoutDirection) -
                        insetPadding.calculateEndPadding(layoutDirection)
                    val availableHeight = maxHeight - insetPadding.calculateTopPadding() - insetPadding.calculateBottomPadding()
                    // The controls panel takes space below the video unless it can float on a wide enough screen
                    val reserveBottom = layout != null &&
                        (!(if (landscape) layout.landscape else layout.portrait).floating || !(availableWidth >= 520.dp))
                    // Reserves the bottom inset plus the smaller of 60% of the available height
                    // and 300dp; for example, 400dp of available height gives 240dp plus the
                    // inset, while 800dp gives a share of 480dp, so the 300dp cap applies.
                    val bottomReserve = if (reserveBottom) {
                        val share = availableHeight * 0.6f
                        insetPadding.calculateBottomPadding() + if (300.dp > share) share else 300.dp
                    } else {
                        0.dp
                    }
                    // The height is raised to at least 1 to avoid dividing by zero, and the ratio
                    // is held to at least 0.1; for example, a 1920 by 1080 frame gives about 1.78.
                    val ratio = (showing.width.toFloat() / showing.height.coerceAtLeast(1)).coerceAtLeast(0.1f)
                    // For example, a 400dp wide screen at ratio 1.78 gives a 225dp tall video;
                    // with 600dp of space left, that leaves 187.5dp above and below, which must
                    // reach the control bar height plus its margin.
                    val spaceLeft = maxHeight - bottomReserve
                    // Whether the free space above and below the video can hold the control bar
                    val fits = (if (maxWidth / ratio < spaceLeft) (spaceLeft - maxWidth / ratio) / 2 else 0.dp) >=
                        ControlBarHeight + ControlBarMargin
                    // The bottom padding keeps the centred video clear of the reserved controls
                    // area, and aspectRatio sizes the frame to the stream's shape inside what
                    // remains.
                    Box(Modifier.fillMaxSize().padding(bottom = bottomReserve), contentAlignment = Alignment.Center) {
                        BoxWithConstraints(Modifier.aspectRatio(ratio).videoFrame()) {
                            VideoContent(screen, onEvent, content, showing, 6)(this)
                        }
                    }
                    // Placed after the video, so this full-screen tap layer receives touches on
                    // top of it while the pill is visible.
                    if (screen.pillVisible) {
                        Box(Modifier.fillMaxSize().pointerInput(Unit, remember(onEvent) { TapGestureHandler(onEvent) }))
                    }
                    // Uses only the start, top and end content padding; the bottom padding is
                    // handled by the lower column.
                    Column(
                        Modifier.fillMaxWidth().padding(
                            start = contentPadding.calculateStartPadding(layoutDirection),
                            top = contentPadding.calculateTopPadding(),
                            end = contentPadding.calculateEndPadding(layoutDirection)
                        ),
                        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.spacingSmall),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(Modifier.fillMaxWidth()) {
                            // While reconnecting, the loading overlay takes the place of the touch
                            // area; the touch area is told whether the control bar fits beside the
                            // video through the inverted fits flag.
                            if (showing.reconnecting) {
                                LoadingOverlay(
                                    Modifier.align(Alignment.TopCenter),
                                    remember(onEvent) { RemoteEventAction(onEvent, 2) },
                                    false
                                )
                            } else {
                                AnimatedTouchArea(screen, onEvent, !fits)
                            }
                        }
                        if (showing.locked) {
                            FormattedLabel(screen.macName)
                        }
                    }
                    // With no reserved area the column sits above the content's bottom padding;
                    // otherwise it sits just above the reserved controls space, and a small
                    // spacing is then added on every side.
                    Column(
                        Modifier.align(Alignment.BottomCenter)
                            .padding(
                                start = contentPadding.calculateStartPadding(layoutDirection),
                                end = contentPadding.calculateEndPadding(layoutDirection),
                                bottom = if (!reserveBottom) contentPadding.calculateBottomPadding() else bottomReserve
                            )
                            .padding(LocalDimens.current.spacingSmall),
                        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.spacingSmall),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        val shownMode = screen.hint
                        if (shownMode != null) {
                            // When the keyboard is showing, the hint label uses the fixed
                            // Dimens.paddingExtraLarge instead of the themed LocalDimens large
                            // padding.
                            val labelPadding = if (screen.keyboard) {
                                Dimens.paddingExtraLarge
                            } else {
                                LocalDimens.current.paddingLarge
                            }
                            InputModeLabel(shownMode, Modifier.padding(bottom = labelPadding))
                        }
                        if (screen.keyboard) {
                            VirtualKeyboard(
                                KeyboardStyle.Android, true,
                                remember(onEvent) { RemoteEventAction(onEvent, 4) },
                                onKey, Modifier.keyboardFrame()
                            )
                            // The modifier bar only appears together with the virtual keyboard,
                            // and it receives the current sticky modifier state from the screen.
                            ModifierKeysBar(
                                screen.sticky,
                                remember(onEvent) { RemoteEventHandler<KeyCode>(onEvent as (Any) -> Unit, 2) },
                                Modifier.keyboardFrame(),
                                remember(onEvent) { RemoteEventAction(onEvent, 5) }
                            )
                        }
                    }
                    // Composed last, so the controls are drawn above everything else, padded by
                    // the same insets that were used for the available size.
                    BoxWithConstraints(Modifier.fillMaxSize().padding(insetPadding)) {
                        ControlsContent(layout, screen, showing, onEvent, onKey, trackedOffset, trackedSize, 2)(this)
                    }
                }
            }
            else -> {
                val presenter = first as AppGraph
                val call = second as CallController?
                val showConnection = third as State<Boolean>
                val homeState = fourth as State<PhoneHomeUiState>
                val accountState = fifth as State<AccountModel>
                val refreshing = sixth as State<Boolean>
                // The connection screens replace the home screen whenever the connection State is
                // true, and the switch happens on recomposition because this branch reads .value.
                if (showConnection.value) {
                    ConnectionScreens(presenter)
                } else {
                    // The chat home (PhoneHomeScreen) reads the home, account and refresh state
                    // from the window's runtime itself.
                    PhoneHomeScreen(presenter.activity)
                }
            }
        }
    }
}
