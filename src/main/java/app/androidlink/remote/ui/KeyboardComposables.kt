/*
 * Draws an on-screen Mac-style keyboard in Compose and turns touches into KeyboardEvent values
 * passed to a single onEvent callback. LayoutPanel reads the portrait or landscape layout from
 * KeyboardState and shows either a docked panel at the bottom or a floating window. The floating
 * window's bounds live in local state while it is dragged or resized, and are reported through
 * FloatingBoundsChanged only when a gesture ends. KeyboardPanel stacks the toolbar over the key
 * area, and KeyCell sends a KeyDown/KeyUp pair for every press. keyLabel, keyIcon and keyTitle map
 * enum ordinals to resources, so they depend on the declaration order of SpecialKey and SystemKey.
 */
package app.androidlink.remote.ui

import app.remote.screen.MacKeyboardScreen
import app.remote.screen.BoxWithConstraintsContent
import app.ui.theme.LocalColorSchemeState
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import bounds.minFloatingHeight
import bounds.minFloatingWidth
import app.ui.widgets.pressable as appClickable
import app.ui.widgets.rememberClickHandler
import icons.ExtraKeyIcons
import icons.KeyIcons
import keyboard.KeyboardBounds
import app.androidlink.mac.ModifierKey
import app.androidlink.mac.PlacedKey
import keyboard.ResizeEdge
import keyboard.SpecialKey
import keyboardui.KeyCombo
import keyboardui.KeyMetrics
import keyboardui.KeyboardEvent
import keyboardui.KeyboardState
import keyboardui.NotchedKeyShape
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import strings.CommonStrings
import strings.KeyStrings
import system.SystemKey
import theme.LocalAppColors
import theme.LocalAppShapes
import theme.LocalReducedMotion
import theme.Sizes
import app.ui.theme.Dimens as ThemeDimens
import theme.themedBorder

/**
 * Used by KeyboardPanel to square off the bottom corners of the docked sheet.
 */
val zeroCorners: CornerSize = CornerSize(0)

val LargeTextSize: TextUnit = 16.sp

val SmallTextSize: TextUnit = 13.sp

/**
 * Font size of the ToggleButton label when it is drawn as text.
 */
val MediumTextSize: TextUnit = 14.sp

val paddingLarge: Dp = ThemeDimens.spacingLarge

val totalSpacing: Dp = ThemeDimens.spacingSmall + ThemeDimens.spacingMedium

/**
 * Draws either an icon-only square button or a text pill, depending on showLabel; both run the
 * same onClick.
 */
@Composable
fun ToggleButton(
    showLabel: Boolean,
    onClick: () -> Unit,
) {
    val label = stringResource(CommonStrings.toggleLabel)
    // Without a visible label, the text becomes the icon button's content description, and the
    // button is never shown as selected; the return skips building the pill.
    if (!showLabel) {
        ChoiceRow(
            painter = painterResource(KeyIcons.toggleIcon),
            label = label,
            shape = LocalAppShapes.current.button,
            selected = false,
            onClick = onClick,
        )
        return
    }
    val colorScheme = MaterialTheme.colorScheme
    val shape = LocalAppShapes.current.button
    // The height is fixed by Sizes.buttonSize and the width grows with the text plus extra-large
    // horizontal padding; clip comes before background so the fill takes the button shape.
    Box(
        modifier = Modifier
            .height(Sizes.buttonSize)
            .clip(shape)
            .background(colorScheme.secondaryContainer)
            .appClickable(role = Role.Button, onClick = onClick)
            .themedBorder(shape)
            .padding(horizontal = ThemeDimens.spacingExtraLarge),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            color = colorScheme.onSecondaryContainer,
            maxLines = 1,
            style = MaterialTheme.typography.labelLarge.copy(fontSize = MediumTextSize),
        )
    }
}

/**
 * Hosts MacKeyboardScreen at full width; the floating flags and drag modifier are passed through
 * unchanged.
 */
@Composable
fun ToolbarPanel(
    state: KeyboardState,
    onEvent: (KeyboardEvent) -> Unit,
    floating: Boolean,
    canFloat: Boolean,
    landscape: Boolean,
    dragModifier: Modifier,
) {
    val colors = LocalAppColors.current
    val title = stringResource(KeyStrings.toolbarTitle)
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // Every value the screen reports is wrapped in KeyboardEvent.Screen, so the caller
        // receives all events through one onEvent stream.
        MacKeyboardScreen(floating, dragModifier, title, LocalColorSchemeState.current, state, canFloat, { onEvent(KeyboardEvent.Screen(it)) }, landscape)
    }
}

/**
 * Square icon button whose background animates between container and selected colors, over 150 ms,
 * or instantly when reduced motion is on.
 */
@Composable
fun ChoiceRow(
    painter: androidx.compose.ui.graphics.painter.Painter,
    label: String,
    shape: Shape,
    selected: Boolean,
    size: Dp = Sizes.buttonSize,
    role: Role = Role.Button,
    onClick: () -> Unit,
) {
    val colors = LocalAppColors.current
    val reducedMotion = LocalReducedMotion.current
    val background = animateColorAsState(
        targetValue = if (selected) colors.selectedContainer else colors.container,
        animationSpec = if (reducedMotion) snap() else tween(durationMillis = 150),
    )
    val base = Modifier
        .size(size)
        .clip(shape)
        .background(background.value)
    // The radio role uses selectable so accessibility reports the selected state; any other role
    // falls back to the plain pressable modifier.
    val interaction = if (role == Role.RadioButton) {
        Modifier.selectable(
            selected = selected,
            role = role,
            onClick = rememberClickHandler("radio", onClick),
        )
    } else {
        Modifier.appClickable(role = role, onClick = onClick)
    }
    // Size, clip and background are applied first, then interaction, border and semantics; the
    // label becomes the content description because the Icon itself has none.
    Box(
        modifier = base
            .then(interaction)
            .themedBorder(shape)
            .semantics { contentDescription = label },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(ThemeDimens.spacingSmall),
            tint = if (selected) colors.selectedContent else colors.content,
        )
    }
}

/**
 * Two radio buttons in one selectable group, forming a segmented control: the first is highlighted
 * when selected is false, the second when it is true, and tapping reports false or true to
 * onChoose.
 */
@Composable
fun ChoicePair(
    first: Pair<DrawableResource, String>,
    second: Pair<DrawableResource, String>,
    selected: Boolean,
    size: Dp,
    onChoose: (Boolean) -> Unit,
) {
    // CornerSize with an Int is a percentage, so 50 makes the outer ends fully round; the inner
    // corners use the small tiny-spacing radius.
    val pill = CornerSize(50)
    val small = CornerSize(ThemeDimens.spacingTiny)
    Row(
        modifier = Modifier.selectableGroup(),
        horizontalArrangement = Arrangement.spacedBy(ThemeDimens.spacingMedium),
    ) {
        // RoundedCornerShape takes topStart, topEnd, bottomEnd, bottomStart, so the first button
        // is rounded on its left side and the second, mirrored, on its right.
        ChoiceRow(
            painter = painterResource(first.first),
            label = first.second,
            shape = RoundedCornerShape(pill, small, small, pill),
            selected = !selected,
            size = size,
            role = Role.RadioButton,
            onClick = { onChoose(false) },
        )
        ChoiceRow(
            painter = painterResource(second.first),
            label = second.second,
            shape = RoundedCornerShape(small, pill, pill, small),
            selected = selected,
            size = size,
            role = Role.RadioButton,
            onClick = { onChoose(true) },
        )
    }
}

/**
 * One key: it sends KeyDown when touched and KeyUp when released, shows pressed and
 * modifier-active colors, and exposes a spoken label plus a click action for accessibility.
 */
@Composable
fun KeyCell(
    placedKey: PlacedKey,
    state: KeyboardState,
    onEvent: (KeyboardEvent) -> Unit,
    modifier: Modifier,
    notchWidth: Dp,
    keyHeight: Dp,
    cornerRadius: Dp,
    metrics: KeyMetrics,
) {
    val key = placedKey.cap
    val colors = LocalAppColors.current
    val modifierKey = key.modifier
    // A modifier key counts as active while it is in state.on; other keys are never active.
    val active = modifierKey != null && modifierKey in state.on
    val pressed = remember { mutableStateOf(false) }
    // The pointerInput block below restarts only when key changes, so it reads onEvent and the Fn
    // state through these holders to use the latest values, not those from its first composition.
    val currentOnEvent = rememberUpdatedState(onEvent)
    val fnDown = rememberUpdatedState(state.on.contains(ModifierKey.Fn))
    // A key with a positive notch gets the notched outline; all other keys use a plain rounded
    // rectangle.
    val shape = if (placedKey.notch > 0f) NotchedKeyShape(notchWidth, keyHeight, cornerRadius) else RoundedCornerShape(cornerRadius)
    // KeyDown carries whether Fn is held at the moment of the press.
    val press: () -> Unit = { currentOnEvent.value(KeyboardEvent.KeyDown(key, fnDown.value)) }
    val release: () -> Unit = { currentOnEvent.value(KeyboardEvent.KeyUp(key)) }

    // Spoken label: system keys read their action name, special keys their key name.
    val systemKey = key.system
    var label = key.label
    if (systemKey == null) {
        val special = key.name
        val specialName = if (special == null) null else stringResource(keyLabel(special))
        if (specialName != null) {
            label = specialName
        }
    } else {
        // A system key with a non-negative code keeps its printed label and appends the action
        // name after a comma; with a negative code only the action name is spoken.
        label = if (key.code >= 0) {
            label + ", " + stringResource(keyTitle(systemKey))
        } else {
            stringResource(keyTitle(systemKey))
        }
    }

    // The active modifier color takes priority over the pressed color.
    val background = if (active) {
        colors.accent
    } else if (pressed.value) {
        colors.pressedContainer
    } else {
        colors.container
    }
    BoxWithConstraints(
        modifier = modifier
            .clip(shape)
            .background(background)
            .semantics {
                contentDescription = label
                selected = active
                // An accessibility click sends down and up back to back, so the host still sees a
                // complete keystroke.
                onClick {
                    press()
                    release()
                    true
                }
            }
            .pointerInput(key) {
                detectTapGestures(
                    onPress = {
                        pressed.value = true
                        press()
                        tryAwaitRelease()
                        pressed.value = false
                        release()
                    },
                )
            },
    ) {
        BoxWithConstraintsContent(placedKey, active, state, metrics, keyHeight)
    }
}

/**
 * Places a key's icons and text according to its kind. The when branches are tried in order, so a
 * system key never reaches the modifier branches and an arrow key reaches the last branch only if
 * it has no shifted symbol.
 */
@Composable
fun BoxScope.drawKeyLabel(
    placedKey: PlacedKey,
    highlighted: Boolean,
    capsLockOn: Boolean,
    metrics: KeyMetrics,
    width: Dp,
    height: Dp,
) {
    val fontSize = metrics.fontSize
    val key = placedKey.cap
    val colors = LocalAppColors.current
    val contentColor = if (highlighted) colors.onAccent else colors.content
    val padding = metrics.padding
    val iconSize = metrics.iconSize
    val symbolTextSize = metrics.symbolTextSize
    val labelTextSize = metrics.labelTextSize
    val spacing = ThemeDimens.spacingMedium
    val paddedModifier = Modifier.padding(horizontal = padding + spacing, vertical = padding)
    val labelStyle = keyTextStyle(fontSize)
    val smallStyle = keyTextStyle(metrics.smallFontSize)
    val systemKey = key.system
    val special = key.name
    val modifierKey = key.modifier
    val symbol = key.shifted
    // Estimated height of the two stacked text lines.
    val textHeight = 1.15f * (labelTextSize + symbolTextSize)
    val verticalPadding = 2 * padding
    // For example, with a 14dp label, a 10dp symbol and 4dp padding: textHeight is 1.15 × 24 =
    // 27.6dp, so two lines need at least 8 + 27.6 = 35.6dp of height.
    val fitsTwoLines = height >= verticalPadding + textHeight
    when {
        systemKey != null -> {
            // The two-line layout, with the icon at top and the printed label at bottom, is used
            // only when there is room and the key has a non-negative code; otherwise a centered
            // icon fills half the height, capped at spacingSmall.
            if (fitsTwoLines && key.code >= 0) {
                Icon(
                    painter = painterResource(keyIcon(systemKey)),
                    contentDescription = null,
                    modifier = paddedModifier.align(Alignment.TopCenter).size(iconSize),
                    tint = contentColor,
                )
                Text(
                    text = key.label,
                    modifier = paddedModifier.align(Alignment.BottomCenter),
                    color = colors.secondaryContent,
                    maxLines = 1,
                    style = smallStyle,
                )
            } else {
                Icon(
                    painter = painterResource(keyIcon(systemKey)),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center).size((0.5f * height).coerceAtMost(ThemeDimens.spacingSmall)),
                    tint = contentColor,
                )
            }
        }
        modifierKey == ModifierKey.Fn -> {
            Icon(
                painter = painterResource(KeyIcons.fnIcon),
                contentDescription = null,
                modifier = paddedModifier.align(Alignment.BottomStart).size(iconSize),
                tint = contentColor,
            )
        }
        // Each shift key's label sits toward the outer edge of the keyboard: bottom-end for the
        // right shift, bottom-start for the left.
        modifierKey == ModifierKey.LeftShift || modifierKey == ModifierKey.RightShift -> {
            Text(
                text = key.label,
                modifier = paddedModifier.align(if (modifierKey == ModifierKey.RightShift) Alignment.BottomEnd else Alignment.BottomStart),
                color = contentColor,
                style = labelStyle,
            )
        }
        modifierKey != null -> {
            // Right-hand Command, Option and Control align to the end edge; every other modifier
            // aligns to the start edge.
            val rightSide = modifierKey == ModifierKey.RightCommand ||
                modifierKey == ModifierKey.RightOption ||
                modifierKey == ModifierKey.RightControl
            val name = stringResource(keyLabel(modifierKey.category))
            // The category name needs both two-line height and a width of at least 4.6 ×
            // symbolTextSize (46dp for a 10dp symbol); otherwise only the label is drawn,
            // centered.
            if (fitsTwoLines && width >= 4.6f * symbolTextSize) {
                Text(
                    text = key.label,
                    modifier = paddedModifier.align(if (rightSide) Alignment.TopEnd else Alignment.TopStart),
                    color = contentColor,
                    style = labelStyle,
                )
                Text(
                    text = name,
                    modifier = paddedModifier.align(if (rightSide) Alignment.BottomEnd else Alignment.BottomStart),
                    color = contentColor,
                    overflow = TextOverflow.Clip,
                    maxLines = 1,
                    style = smallStyle,
                )
            } else {
                Text(
                    text = key.label,
                    modifier = Modifier.align(Alignment.Center),
                    color = contentColor,
                    style = labelStyle,
                )
            }
        }
        // Escape shows its localized name instead of key.label.
        special == SpecialKey.Escape -> {
            Text(
                text = stringResource(KeyStrings.escapeName),
                modifier = paddedModifier.align(Alignment.BottomStart),
                color = contentColor,
                style = smallStyle,
            )
        }
        special == SpecialKey.Delete -> {
            Icon(
                painter = painterResource(KeyIcons.deleteIcon),
                contentDescription = null,
                modifier = paddedModifier.align(Alignment.BottomEnd).size(iconSize),
                tint = contentColor,
            )
        }
        special == SpecialKey.Tab -> {
            Text(
                text = key.label,
                modifier = paddedModifier.align(Alignment.BottomStart),
                color = contentColor,
                style = labelStyle,
            )
        }
        // Return shows a fixed glyph in its top-end corner instead of key.label.
        special == SpecialKey.Return -> {
            Text(
                text = "\u23ce",
                modifier = paddedModifier.align(Alignment.TopEnd),
                color = contentColor,
                style = labelStyle,
            )
        }
        // The small box at top-start uses the indicator on or off color according to capsLockOn.
        special == SpecialKey.CapsLock -> {
            Box(
                modifier = paddedModifier
                    .align(Alignment.TopStart)
                    .size(Sizes.indicatorSize)
                    .background(if (capsLockOn) colors.indicatorOn else colors.indicatorOff, LocalAppShapes.current.button),
            )
            Text(
                text = key.label,
                modifier = paddedModifier.align(Alignment.BottomStart),
                color = contentColor,
                style = labelStyle,
            )
        }
        symbol != null -> {
            // Shrink both lines when the key is too short for them.
            val scale = ((height - verticalPadding) / textHeight).coerceAtMost(1f)
            val density = LocalDensity.current
            val scaledModifier = Modifier.padding(horizontal = padding + spacing, vertical = padding * scale)
            Text(
                text = symbol,
                modifier = scaledModifier.align(Alignment.TopCenter),
                color = colors.secondaryContent,
                maxLines = 1,
                style = keyTextStyle(with(density) { (symbolTextSize * scale).toSp() }),
            )
            Text(
                text = key.label,
                modifier = scaledModifier.align(Alignment.BottomCenter),
                color = contentColor,
                maxLines = 1,
                style = keyTextStyle(with(density) { (labelTextSize * scale).toSp() }, FontWeight.Medium),
            )
            // key.option, when present, is drawn small at the right edge in the tertiary color,
            // next to the two stacked lines.
            val shifted = key.option
            if (shifted != null) {
                Text(
                    text = shifted,
                    modifier = paddedModifier.align(Alignment.CenterEnd),
                    color = colors.tertiaryContent,
                    maxLines = 1,
                    style = smallStyle,
                )
            }
        }
        // Any key not matched above that is not an arrow shows its label centered at the metrics
        // font size.
        special != SpecialKey.Up && special != SpecialKey.Down && special != SpecialKey.Left && special != SpecialKey.Right -> {
            Text(
                text = key.label,
                modifier = Modifier.align(Alignment.Center),
                color = contentColor,
                maxLines = 1,
                style = keyTextStyle(fontSize, FontWeight.Medium),
            )
        }
        else -> {
            // Only the four arrow keys reach this branch, so the else case here is Right.
            val arrow = when (special) {
                SpecialKey.Up -> ExtraKeyIcons.arrowUp
                SpecialKey.Down -> ExtraKeyIcons.arrowDown
                SpecialKey.Left -> ExtraKeyIcons.arrowLeft
                else -> ExtraKeyIcons.arrowRight
            }
            Icon(
                painter = painterResource(arrow),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center).size((0.7f * height).coerceAtMost(labelTextSize)),
                tint = contentColor,
            )
        }
    }
}

/**
 * Wraps KeyboardKeys in a BoxWithConstraints sized by the caller's modifier; tall is passed
 * through unchanged.
 */
@Composable
fun KeyArea(
    state: KeyboardState,
    onEvent: (KeyboardEvent) -> Unit,
    tall: Boolean,
    modifier: Modifier,
) {
    BoxWithConstraints(modifier = modifier) {
        KeyboardKeys(tall, state, onEvent)
    }
}

/**
 * Picks docked or floating mode for the current orientation and owns the floating window's live
 * bounds.
 */
@Composable
fun BoxWithConstraintsScope.LayoutPanel(
    state: KeyboardState,
    onEvent: (KeyboardEvent) -> Unit,
    trailing: (@Composable () -> Unit)?,
    panelAlpha: Float,
    dockedDrag: Modifier = Modifier,
) {
    // The screen counts as landscape only when it is strictly wider than it is tall, and each
    // orientation reads its own layout.
    val landscape = maxWidth > maxHeight
    val width = maxWidth
    val height = maxHeight
    val layout = if (landscape) state.landscape else state.portrait
    // Below 520dp of width the panel is always docked, even when the layout asks for floating.
    val canFloat = width >= 520.dp
    if (layout.floating && canFloat) {
        // The bounds are rebuilt whenever the orientation or the layout object changes, so a new
        // layout from state replaces any uncommitted local position.
        val bounds = remember(landscape, layout) {
            var initial = layout.frame?.let(KeyboardBounds::of)
            if (initial == null) {
                // Default floating window: 624dp wide, near the bottom of the screen.
                val top = height - 260.dp - 96.dp
                // Example on an 800×400dp screen, taking the minimums as small: width stays 624dp,
                // height becomes min(260, 0.6 × 400) = 240dp, x = (800 − 624) / 2 = 88dp, and y =
                // 400 − 356 = 44dp.
                val initialWidth = 624.dp.coerceIn(minFloatingWidth(width), width)
                val initialHeight = 260.dp.coerceIn(minFloatingHeight(height), height * 0.6f)
                val freeWidth = width - initialWidth
                // x is centred for a 624dp width, then clamped; on a 560dp screen the width
                // becomes 560dp, (560 − 624) / 2 = −32dp, and free width is 0, so x is 0.
                val x = ((width - 624.dp) / 2).coerceIn(0.dp, if (freeWidth < 0.dp) 0.dp else freeWidth)
                val freeHeight = height - initialHeight
                val y = top.coerceIn(0.dp, if (freeHeight < 0.dp) 0.dp else freeHeight)
                initial = KeyboardBounds(x, y, initialWidth, initialHeight)
            }
            // Both a stored frame and the computed default pass through fittedTo with the current
            // screen size before they become state.
            mutableStateOf(initial.fittedTo(width, height))
        }
        // Read through rememberUpdatedState so the gesture callbacks report the latest bounds,
        // orientation and screen height; this is the only place floating bounds leave this
        // composable.
        val commitBounds = rememberUpdatedState(
            newValue = { onEvent(KeyboardEvent.FloatingBoundsChanged(landscape, bounds.value, height)) },
        )
        Box(
            modifier = Modifier
                .offset(bounds.value.x, bounds.value.y)
                .size(bounds.value.width, bounds.value.height),
        ) {
            // Keyed on the screen size so the drag handler restarts with the current width and
            // height for fitting.
            val dragModifier = Modifier.pointerInput(landscape, width, height) {
                // Each drag delta, converted from pixels to dp, moves the window without changing
                // its size; bounds are committed only on drag end, and a cancelled drag is not
                // reported.
                detectDragGestures(onDragEnd = { commitBounds.value() }) { change, dragAmount ->
                    change.consume()
                    val current = bounds.value
                    bounds.value = KeyboardBounds(
                        current.x + dragAmount.x.toDp(),
                        current.y + dragAmount.y.toDp(),
                        current.width,
                        current.height,
                    ).fittedTo(width, height)
                }
            }
            KeyboardPanel(
                state = state,
                onEvent = onEvent,
                modifier = Modifier.fillMaxSize(),
                tall = bounds.value.height >= 240.dp,
                floating = true,
                canFloat = true,
                landscape = landscape,
                dragModifier = dragModifier,
                trailing = trailing,
            )
            // Left and top drags move the origin and shrink the size by the same delta so the
            // opposite edge stays put, e.g. dx = 10dp on the left edge gives x + 10 and width −
            // 10; right and bottom drags change only the size, and corners combine both rules.
            ResizeHandles(
                onResize = { edge, dx, dy ->
                    val current = bounds.value
                    bounds.value = KeyboardBounds(
                        if (edge.left) current.x + dx else current.x,
                        if (edge.top) current.y + dy else current.y,
                        if (edge.left) current.width - dx else if (edge.right) current.width + dx else current.width,
                        if (edge.top) current.height - dy else if (edge.bottom) current.height + dy else current.height,
                    ).fittedTo(width, height)
                },
                onResizeEnd = { commitBounds.value() },
            )
        }
    } else {
        // The docked panel takes 60% of the screen height, capped at 300dp: a 400dp screen gives
        // 240dp and a 600dp screen gives 300dp.
        var panelHeight = height * 0.6f
        if (!(300.dp > panelHeight)) {
            panelHeight = 300.dp
        }
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .then(dockedDrag)
                .graphicsLayer { alpha = panelAlpha },
        ) {
            KeyboardPanel(
                state = state,
                onEvent = onEvent,
                modifier = Modifier.fillMaxWidth().height(panelHeight),
                tall = panelHeight >= 240.dp,
                floating = false,
                canFloat = canFloat,
                landscape = landscape,
            )
            // In docked mode the trailing content is lifted by half the floating button size so
            // that it straddles the panel's top edge.
            if (trailing != null) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .offset(y = -Sizes.floatingButtonSize / 2),
                ) {
                    trailing()
                }
            }
        }
    }
}

/**
 * Sheet-shaped column with the toolbar on top and the key area filling the rest; floating panels
 * are fully rounded, while docked ones are rounded only at the top.
 */
@Composable
fun KeyboardPanel(
    state: KeyboardState,
    onEvent: (KeyboardEvent) -> Unit,
    modifier: Modifier,
    tall: Boolean,
    floating: Boolean = false,
    canFloat: Boolean = true,
    landscape: Boolean = true,
    dragModifier: Modifier = Modifier,
    trailing: (@Composable () -> Unit)? = null,
) {
    val colors = LocalAppColors.current
    // A docked panel keeps square bottom corners.
    val shape = if (floating) {
        LocalAppShapes.current.sheet
    } else {
        LocalAppShapes.current.sheet.copy(bottomEnd = zeroCorners, bottomStart = zeroCorners)
    }
    val edgePadding = ThemeDimens.spacingNormal
    // The inner padding covers start, end and bottom only, so the toolbar sits directly under the
    // top edge of the sheet.
    Column(
        modifier = modifier
            .panelPadding()
            .clip(shape)
            .background(colors.surface)
            .padding(start = edgePadding, end = edgePadding, bottom = edgePadding),
    ) {
        Box(modifier = Modifier) {
            ToolbarPanel(state, onEvent, floating, canFloat, landscape, dragModifier)
            // In floating mode the trailing content is centred over the toolbar; docked panels get
            // it from LayoutPanel instead.
            if (floating) {
                if (trailing != null) {
                    Box(modifier = Modifier.align(Alignment.Center)) {
                        trailing()
                    }
                }
            }
        }
        // weight(1f) gives the key area all the height left under the toolbar.
        KeyArea(state, onEvent, tall, Modifier.weight(1f).fillMaxWidth())
    }
}

/**
 * Labels a ChoicePair with the off choice first and the on choice second, so selected = true
 * highlights the on button.
 */
@Composable
fun ChoiceSection(
    selected: Boolean,
    onChoose: (Boolean) -> Unit,
) {
    val firstIcon = KeyIcons.choiceOffIcon
    val firstLabel = stringResource(KeyStrings.choiceOffLabel)
    val first = Pair(firstIcon, firstLabel)
    val secondIcon = KeyIcons.choiceOnIcon
    val secondLabel = stringResource(KeyStrings.choiceOnLabel)
    ChoicePair(first, Pair(secondIcon, secondLabel), selected, Sizes.buttonSize, onChoose)
}

/**
 * Invisible drag handles along the edges and corners of the floating window; each reports its edge
 * and drag delta in dp.
 */
@Composable
fun ResizeHandles(
    onResize: (ResizeEdge, Dp, Dp) -> Unit,
    onResizeEnd: () -> Unit,
) {
    val thickness = Sizes.handleThickness
    // The pointerInput blocks are keyed only on the edge, so the callbacks are read through these
    // holders to pick up new lambdas.
    val currentOnResize = rememberUpdatedState(onResize)
    val currentOnResizeEnd = rememberUpdatedState(onResizeEnd)
    Box(modifier = Modifier.fillMaxSize()) {
        for (edge in ResizeEdge.entries) {
            // Alignment is chosen by ordinal, so it depends on the declaration order of
            // ResizeEdge: the first four entries are treated as sides and the last four as
            // corners; any other ordinal throws.
            val alignment = when (edge.ordinal) {
                0 -> Alignment.CenterStart
                1 -> Alignment.CenterEnd
                2 -> Alignment.TopCenter
                3 -> Alignment.BottomCenter
                4 -> Alignment.TopStart
                5 -> Alignment.TopEnd
                6 -> Alignment.BottomStart
                7 -> Alignment.BottomEnd
                else -> throw NoWhenBranchMatchedException()
            }
            val horizontal = edge.left || edge.right
            val vertical = edge.top || edge.bottom
            // Corners get a square handle, edges a bar along 60% of the side.
            val handleSize = if (horizontal && vertical) {
                Modifier.size(2 * thickness)
            } else if (horizontal) {
                Modifier.width(thickness).fillMaxHeight(0.6f)
            } else {
                Modifier.height(thickness).fillMaxWidth(0.6f)
            }
            Box(
                modifier = Modifier
                    .align(alignment)
                    .then(handleSize)
                    .pointerInput(edge) {
                        detectDragGestures(onDragEnd = { currentOnResizeEnd.value() }) { change, dragAmount ->
                            change.consume()
                            // Deltas are reported one event at a time, so the caller applies each
                            // step to the current bounds; onResizeEnd fires only when a drag ends
                            // normally.
                            currentOnResize.value(edge, dragAmount.x.toDp(), dragAmount.y.toDp())
                        }
                    },
            )
        }
    }
}

/**
 * Shows a key combination as an accent-colored chip: modifier symbols separated by spaces, then "+
 * " and the key name, placed into the shortcutFormat string.
 */
@Composable
fun ShortcutText(
    combo: KeyCombo,
) {
    val colors = LocalAppColors.current
    val builder = StringBuilder()
    for (modifier in combo.modifiers) {
        builder.append(modifier.symbol)
        builder.append(' ')
    }
    if (combo.modifiers.isNotEmpty()) {
        builder.append("+ ")
    }
    val key = combo.key
    val systemKey = key.system
    // The key's name is chosen in this order: the system key's title, then the special key's name,
    // then the raw label.
    val keyName = (if (systemKey == null) null else stringResource(keyTitle(systemKey)))
        ?: key.name?.let { stringResource(keyLabel(it)) }
    // For example, two modifiers with symbols s1 and s2 and a key named K produce "s1 s2 + K";
    // with no modifiers the text is just "K".
    val text = stringResource(KeyStrings.shortcutFormat, builder.append(keyName ?: key.label).toString())
    val shape = LocalAppShapes.current.chip
    Text(
        text = text,
        modifier = Modifier
            .clip(shape)
            .background(colors.accent)
            .padding(horizontal = ThemeDimens.spacingNormal, vertical = ThemeDimens.spacingTiny),
        color = colors.onAccent,
        maxLines = 1,
        style = MaterialTheme.typography.labelMedium,
    )
}

/**
 * Maps each SpecialKey to its spoken name by ordinal, so reordering the enum changes which string
 * each key gets; an ordinal above 15 throws.
 */
fun keyLabel(key: SpecialKey): StringResource {
    return when (key.ordinal) {
        0 -> KeyStrings.escapeName
        1 -> KeyStrings.lockName
        2 -> KeyStrings.deleteName
        3 -> KeyStrings.tabName
        4 -> KeyStrings.returnName
        5 -> KeyStrings.capsLockName
        6 -> KeyStrings.shiftName
        7 -> KeyStrings.controlName
        8 -> KeyStrings.optionName
        9 -> KeyStrings.commandName
        10 -> KeyStrings.fnName
        11 -> KeyStrings.spaceName
        12 -> KeyStrings.upName
        13 -> KeyStrings.downName
        14 -> KeyStrings.leftName
        15 -> KeyStrings.rightName
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Sets the line height equal to the font size and trims it on both sides, so each text line is
 * about as tall as its font; drawKeyLabel's 1.15 estimate for stacked lines relies on this.
 */
@Composable
fun keyTextStyle(fontSize: TextUnit, fontWeight: FontWeight = FontWeight.Normal): TextStyle {
    return MaterialTheme.typography.labelLarge.copy(
        fontSize = fontSize,
        fontWeight = fontWeight,
        lineHeight = fontSize,
        lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both),
    )
}

/**
 * Maps each SystemKey to its icon by ordinal, in the same order keyTitle uses; ordinals above 12
 * throw.
 */
fun keyIcon(key: SystemKey): DrawableResource {
    return when (key.ordinal) {
        0 -> KeyIcons.brightnessDownIcon
        1 -> KeyIcons.brightnessUpIcon
        2 -> KeyIcons.missionControlIcon
        3 -> KeyIcons.spotlightIcon
        4 -> KeyIcons.dictationIcon
        5 -> KeyIcons.doNotDisturbIcon
        6 -> KeyIcons.previousTrackIcon
        7 -> KeyIcons.playPauseIcon
        8 -> KeyIcons.nextTrackIcon
        9 -> ExtraKeyIcons.muteIcon
        10 -> ExtraKeyIcons.volumeDownIcon
        11 -> ExtraKeyIcons.volumeUpIcon
        12 -> KeyIcons.lockIcon
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Maps each SystemKey to its action name by ordinal; KeyCell and ShortcutText use it for spoken
 * labels and chip text.
 */
fun keyTitle(key: SystemKey): StringResource {
    return when (key.ordinal) {
        0 -> KeyStrings.brightnessDownName
        1 -> KeyStrings.brightnessUpName
        2 -> KeyStrings.missionControlName
        3 -> KeyStrings.spotlightName
        4 -> KeyStrings.dictationName
        5 -> KeyStrings.doNotDisturbName
        6 -> KeyStrings.previousTrackName
        7 -> KeyStrings.playPauseName
        8 -> KeyStrings.nextTrackName
        9 -> KeyStrings.muteName
        10 -> KeyStrings.volumeDownName
        11 -> KeyStrings.volumeUpName
        12 -> KeyStrings.lockName
        else -> throw NoWhenBranchMatchedException()
    }
}
