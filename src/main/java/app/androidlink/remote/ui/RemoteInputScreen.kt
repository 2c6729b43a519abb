/*
 * Composables for a remote-input screen. ContentRouter picks content by connection state and wraps
 * the Connecting and Error states in ScreenContainer's centered, inset-padded, width-capped
 * column. When connected, EventContent stacks the animated touch area, the caller's content and an
 * overlay that receives the screen-inset padding. AnimatedTouchArea cross-fades between trackpad
 * and touchscreen surfaces with one Animatable progress value, and jumps straight to the end value
 * when reduced motion is on. The two label composables draw white text on translucent black.
 */
package app.androidlink.remote.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import components.ContentColumn
import components.screenInsets
import app.input.InputMode
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.mode_trackpad_label
import resources.status_icon
import resources.status_label_format
import resources.touchscreen_mode_enabled
import session.ConnectionTarget
import session.InputEvent
import session.InputState
import app.ui.theme.Dimens
import theme.LocalAppShapes
import theme.LocalDimens
import theme.LocalReducedMotion
import theme.MaxContentWidth
import theme.TouchAreaTopPadding

@Composable
fun ScreenContainer(content: @Composable () -> Unit) {
    // Insets are applied before the screen padding, so that padding is added inside the inset
    // area.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(screenInsets())
            .padding(LocalDimens.current.screenPadding),
        contentAlignment = Alignment.Center,
    ) {
        // The max width caps the column only on wide screens; narrower screens keep their full
        // width.
        ContentColumn(
            modifier = Modifier.widthIn(max = MaxContentWidth),
            contentPadding = PaddingValues(LocalDimens.current.contentPadding),
            verticalArrangement = Arrangement.spacedBy(LocalDimens.current.itemSpacing),
        ) {
            content()
        }
    }
}

@Composable
fun InputModeLabel(mode: InputMode, modifier: Modifier) {
    // Only Trackpad gets the trackpad label; every other mode shows the touchscreen-enabled
    // string.
    val text = stringResource(
        if (mode == InputMode.Trackpad) Res.string.mode_trackpad_label else Res.string.touchscreen_mode_enabled
    )
    val dimens = LocalDimens.current
    // The padding before background acts as an outer margin, and the padding after it sits inside
    // the dark shape, so the shape covers the text plus its inner padding.
    Text(
        text = text,
        modifier = modifier
            .padding(horizontal = dimens.itemSpacing)
            .background(
                color = Color.Black.copy(alpha = 0.6f),
                shape = LocalAppShapes.current.labelShape,
            )
            .padding(horizontal = dimens.iconSize, vertical = dimens.labelVerticalPadding),
        color = Color.White,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
fun FormattedLabel(text: String) {
    Row(
        modifier = Modifier
            .background(
                color = Color.Black.copy(alpha = 0.6f),
                shape = LocalAppShapes.current.chipShape,
            )
            .padding(horizontal = Dimens.chipHorizontalPadding, vertical = Dimens.smallPadding),
        horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.smallPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The null contentDescription marks the icon as decorative, so the formatted text is what
        // carries the meaning.
        Icon(
            painter = painterResource(Res.drawable.status_icon),
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconSize),
            tint = Color.White,
        )
        // The caller's text is passed as the argument to the status_label_format string.
        Text(
            text = stringResource(Res.string.status_label_format, text),
            color = Color.White,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
fun AnimatedTouchArea(
    state: InputState,
    onEvent: (InputEvent) -> Unit,
    enabled: Boolean,
) {
    val isTouchscreen = state.isTouchscreen
    // 0 = trackpad surface shown, 1 = touchscreen surface shown
    val progress = remember { Animatable(if (isTouchscreen) 1f else 0f) }
    val reducedMotion = LocalReducedMotion.current
    // Keyed on isTouchscreen, so a mode change cancels any running animation and moves on from the
    // current progress. reducedMotion is read only when the effect launches, so a change in that
    // setting alone does not restart it.
    LaunchedEffect(isTouchscreen) {
        val target = if (isTouchscreen) 1f else 0f
        if (reducedMotion) progress.snapTo(target) else progress.animateTo(target)
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // Requiring !isTouchscreen removes the trackpad as soon as touchscreen mode starts, so it
        // does not fade out. When returning to trackpad, progress falls from 1 to 0 and the
        // trackpad fades in. At progress 0.25, for example, the trackpad alpha is 0.75 and the
        // touchscreen alpha is 0.25.
        if (progress.value < 1f && !isTouchscreen) {
            TrackpadSurface(
                label = state.deviceName,
                sensitivity = state.pointerSpeed,
                onClick = { onEvent(InputEvent.Click) },
                onMove = { onEvent(InputEvent.Move(it)) },
                modifier = Modifier.graphicsLayer { alpha = 1f - progress.value },
                enabled = enabled,
            )
        }
        // The touchscreen stays composed while progress is above 0, so it fades out during a
        // switch back to trackpad and leaves the composition at 0.
        if (progress.value > 0f) {
            TouchscreenSurface(
                state = state,
                onEvent = onEvent,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = Dimens.smallPadding, top = TouchAreaTopPadding, end = Dimens.smallPadding)
                    .graphicsLayer { alpha = progress.value }
                    .pointerInput(Unit) {
                        // pointerInput is keyed on Unit, so this detector keeps running across
                        // recompositions instead of restarting.
                        detectTouchscreenGesture(onEvent)
                    },
                onTouch = { onEvent(InputEvent.Touch(it)) },
            )
        }
    }
}

@Composable
fun ContentRouter(
    state: InputState,
    onEvent: (InputEvent) -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    overlay: @Composable (PaddingValues) -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black),
    ) {
        // Binding target lets each branch use it as the smart-cast subtype.
        when (val target = state.connectionState) {
            is ConnectionTarget.Connected -> {
                EventContent(
                    state = state,
                    target = target,
                    onEvent = onEvent,
                    content = content,
                    overlay = overlay,
                    contentPadding = screenInsets().asPaddingValues(),
                )
            }
            is ConnectionTarget.Disconnected -> DisconnectedContent(state = state, target = target, onEvent = onEvent)
            // Connecting is matched by equality, with no is check, and needs no target.
            ConnectionTarget.Connecting -> ScreenContainer {
                ConnectingContent(state = state, onEvent = onEvent)
            }
            is ConnectionTarget.Error -> ScreenContainer {
                ErrorContent(target = target, state = state, onEvent = onEvent)
            }
        }
    }
}

@Composable
fun EventContent(
    state: InputState,
    target: ConnectionTarget.Connected,
    onEvent: (InputEvent) -> Unit,
    content: @Composable () -> Unit,
    overlay: @Composable (PaddingValues) -> Unit,
    contentPadding: PaddingValues,
) {
    // Children are drawn in order: the touch area at the bottom, then the content, with the
    // overlay on top.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        AnimatedTouchArea(state = state, onEvent = onEvent, enabled = true)
        content()
        overlay(contentPadding)
    }
}

/**
 * The loop runs until the pointerInput coroutine is cancelled.
 */
fun Modifier.passThroughPointer() = pointerInput(Unit) {
    awaitPointerEventScope {
        while (true) {
            // In the Initial pass this modifier sees each event before its descendants, so pressed
            // changes reach them already consumed, while releases and unpressed moves are left
            // unconsumed.
            awaitPointerEvent(PointerEventPass.Initial).changes.forEach { change ->
                if (change.pressed) change.consume()
            }
        }
    }
}
