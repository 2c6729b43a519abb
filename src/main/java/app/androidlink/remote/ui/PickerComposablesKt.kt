/*
 * Builds the toolbar controls of a remote screen: a display chip, a split keyboard button, a menu
 * tile, an input-mode pair, keyboard radio rows and a tab that can be dragged sideways. Each menu
 * keeps a remembered boolean. While it is true, the composable mounts Hint and a focusable Popup
 * through PickerScreen, so a MenuOpened event pairs with a MenuClosed event when the flag clears
 * and both leave composition. User actions go out as RemoteScreenEvent values through the onEvent
 * callbacks, and the state to show comes in as RemoteScreenUiState. The only state held here is
 * local: menu flags, plus MacTab's drag position, tap counter and dim flag.
 */
@file:JvmName("PickerComposablesKt")

package app.androidlink.remote.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.androidlink.mac.DisplaySource
import app.androidlink.mac.KeyboardChoice
import app.androidlink.strings.StringResources3
import app.androidlink.strings.StringResources4
import app.androidlink.strings.StringResources6
import app.designsystem.icons.IconResources
import app.designsystem.icons.RemoteIcons as ResourceRegistry
import app.input.InputMode
import app.remote.screen.OffsetPositionProvider
import app.androidlink.strings.RemotePinStrings
import app.remote.screen.RemoteScreenUiState
import app.ui.theme.Dimens
import app.ui.theme.LayoutSizes
import app.ui.theme.LocalAnimationsEnabled
import app.ui.theme.LocalColors
import app.ui.theme.LocalThemeShapes
import app.ui.theme.focusOutline
import app.ui.widgets.SectionCard
import app.ui.widgets.PressableUtils.rememberClickAction
import kotlin.math.roundToInt
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

const val INITIAL_INDEX = 0

// Sample display names.
private val sampleDisplayNames = listOf("Built-in display", "Studio Display")

/**
 * Converts paddingMedium to whole pixels with the current density. The position provider is
 * remembered per offset, so it is rebuilt only when that pixel value changes. A focusable Popup
 * takes key focus, and its dismiss requests (back press or a tap outside) go to onClose.
 */
@Composable
fun PickerScreen(onClose: () -> Unit, content: @Composable () -> Unit) {
    val offset = with(LocalDensity.current) { LayoutSizes.paddingMedium.roundToPx() }
    Popup(
        popupPositionProvider = remember(offset) { OffsetPositionProvider(offset) },
        onDismissRequest = onClose,
        properties = PopupProperties(focusable = true),
    ) {
        content()
    }
}

/**
 * Shows the current display kind as a pill. With more than one display the pill is clickable and
 * opens DisplayMenu. The wider padding and the dropdown icon appear only when enabled is also
 * true, so a disabled multi-display chip can still be clicked but looks compact.
 */
@Composable
fun EventRow(state: RemoteScreenUiState, onEvent: (RemoteScreenEvent) -> Unit, enabled: Boolean) {
    val macName = state.macName
    val displays = state.displays
    var hint by remember { mutableStateOf(false) }
    val multiScreen = displays.size > 1
    val colors = LocalColors.current
    // getOrNull gives null for an out-of-range index, for example display = 2 with two displays.
    // The description then falls back to the text that names only the Mac.
    val displayName = displays.getOrNull(state.display)
    val description =
        if (displayName != null) stringResource(StringResources3.macDisplayDescription.value, macName, displayName)
        else stringResource(StringResources3.macDescription.value, macName)
    Box {
        Row(
            modifier = Modifier
                .height(Dimens.controlSize)
                .widthIn(min = Dimens.controlSize)
                .clip(LocalThemeShapes.current.pill)
                .background(colors.surface)
                .then(
                    if (multiScreen) Modifier.clickable(role = Role.Button) { hint = true }
                    else Modifier
                )
                .semantics { contentDescription = description }
                .padding(
                    horizontal =
                        if (multiScreen && enabled) LayoutSizes.paddingMedium
                        else LayoutSizes.paddingSmall
                ),
            horizontalArrangement = Arrangement.spacedBy(LayoutSizes.spacing, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painterResource(displayKindIcon(state.displayKind)), null,
                modifier = Modifier.size(Dimens.iconSize),
            )
            if (multiScreen && enabled) {
                Icon(
                    painterResource(ResourceRegistry.dropdownIcon), null,
                    modifier = Modifier.size(LayoutSizes.iconSizeSmall),
                )
            }
        }
        // One flag drives both Hint and the popup. Either onClose or DisplayMenu's onDismiss
        // clears it, which removes Hint and sends MenuClosed.
        if (hint) {
            Hint(onEvent)
            PickerScreen(onClose = { hint = false }) {
                DisplayMenu(state, onEvent, onDismiss = { hint = false })
            }
        }
    }
}

/**
 * Chooses the icon by ordinal position: 0, 1 and 2 map to three icons, and any higher ordinal
 * throws. Reordering the enum constants therefore changes which icon each kind gets.
 */
fun displayKindIcon(kind: DisplaySource): DrawableResource = when (kind.ordinal) {
    0 -> ResourceRegistry.displayIconPrimary
    1 -> ResourceRegistry.displayIconSecondary.value
    2 -> ResourceRegistry.displayIconTertiary
    else -> throw NoWhenBranchMatchedException()
}

// Reports the menu as open while this is in the composition.
@Composable
fun Hint(onInput: (RemoteScreenEvent) -> Unit) {
    // Holding the callback as updated state means the dispose handler calls the newest onInput,
    // not the one captured when the effect started.
    val currentOnInput by rememberUpdatedState(onInput)
    // Keyed on Unit, so the effect runs once each time Hint enters composition. This gives exactly
    // one MenuOpened and one MenuClosed per appearance.
    DisposableEffect(Unit) {
        currentOnInput(RemoteScreenEvent.MenuOpened)
        onDispose { currentOnInput(RemoteScreenEvent.MenuClosed) }
    }
}

/**
 * Left choice is the trackpad icon and label, right choice is the mouse. The right side counts as
 * selected only for InputMode.Mouse, and the callback maps right to Mouse and left to Trackpad, so
 * any other mode shows the left side as chosen.
 */
@Composable
fun InputSelector(input: InputMode, onInput: (InputMode) -> Unit) {
    val (gamepadIcon, gamepadLabel) = ResourceRegistry.trackpadIcon.value to stringResource(RemotePinStrings(25).invoke() as StringResource)
    val (mouseIcon, mouseLabel) = ResourceRegistry.mouseIcon.value to stringResource(StringResources6.mouseLabel.value)
    ChoicePair(
        gamepadIcon to gamepadLabel, mouseIcon to mouseLabel,
        input == InputMode.Mouse,
        Dimens.controlSize,
    ) { right -> onInput(if (right) InputMode.Mouse else InputMode.Trackpad) }
}

/**
 * Wraps KeyboardChoiceOptions in a card capped at menuMaxWidth, with the same padding on all four
 * sides.
 */
@Composable
fun OptionGroup(chosen: KeyboardChoice, onChoose: (KeyboardChoice) -> Unit, modifier: Modifier = Modifier) {
    val padding = LayoutSizes.paddingMedium
    SectionCard(
        modifier.widthIn(max = Dimens.menuMaxWidth),
        LocalThemeShapes.current.menu,
        PaddingValues(padding, padding, padding, padding),
    ) {
        KeyboardChoiceOptions(chosen, onChoose)
    }
}

/**
 * A row is selected when selectedRow equals other. Selection switches the background, the
 * indicator colours and the trailing check icon together. The unselected background is
 * surfaceVariant at alpha 0, which draws as transparent while keeping the same clip shape.
 * selectable with the RadioButton role exposes the selected state to accessibility services.
 */
@Composable
fun ColumnScope.RadioOption(
    selectedRow: KeyboardChoice,
    other: KeyboardChoice,
    text: StringResource,
    hint: StringResource,
    label: String,
    onSelect: (KeyboardChoice) -> Unit,
) {
    val colors = LocalColors.current
    val isSelected = selectedRow == other
    val shape = LocalThemeShapes.current.option
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = Dimens.controlSize)
            .clip(shape)
            .background(if (isSelected) colors.selected else colors.surfaceVariant.copy(alpha = 0f))
            .selectable(
                selected = isSelected,
                role = Role.RadioButton,
                onClick = rememberClickAction("radio") { onSelect(selectedRow) },
            )
            .focusOutline(shape)
            .padding(LayoutSizes.paddingSmall),
        horizontalArrangement = Arrangement.spacedBy(LayoutSizes.paddingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(LayoutSizes.indicatorSize)
                .background(
                    if (isSelected) colors.accent else colors.surface,
                    LocalThemeShapes.current.indicator,
                ),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = label,
                color = if (isSelected) colors.onAccent else colors.onSurface,
                style = MaterialTheme.typography.titleMedium,
            )
        }
        // Weight 1 gives the text column all remaining width, which keeps the check icon pinned to
        // the end of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(text),
                color = if (isSelected) colors.onSelected else colors.onSurface,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.titleSmall,
            )
            Text(
                text = stringResource(hint),
                color = if (isSelected) colors.onSelected else colors.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        if (isSelected) {
            Icon(
                painterResource(ResourceRegistry.checkIcon), null,
                modifier = Modifier.size(LayoutSizes.iconSizeTiny),
                tint = colors.onAccent,
            )
        }
    }
}

/**
 * Split button. The left half sends ToggleKeyboard, and the right half opens KeyboardMenu. Both
 * halves take the selected colours when state.keyboard is true or macKeyboard is non-null.
 */
@Composable
fun ShortcutRow(state: RemoteScreenUiState, onEvent: (RemoteScreenEvent) -> Unit, enabled: Boolean, extra: Boolean) {
    // The MutableState object is kept alongside the delegate so KeyboardMenu receives the state
    // itself and can close the menu by writing to it.
    val menu = remember { mutableStateOf(false) }
    var expanded by menu
    val hasMany = state.keyboard || state.macKeyboard != null
    val colors = LocalColors.current
    // CornerSize(50) is a percentage, so the outer corners become full half-circles. The inner
    // corners use the fixed cornerRadius, so the two halves read as one joined control.
    val round = CornerSize(50)
    val corner = CornerSize(LayoutSizes.cornerRadius)
    val containerColor = if (hasMany) colors.selected else colors.surface
    val contentColor = if (hasMany) colors.onSelected else colors.onSurface
    val description = stringResource(StringResources3.keyboardDescription.value)
    val optionsDescription = stringResource(StringResources3.keyboardOptionsDescription)
    Box {
        Row(
            horizontalArrangement = Arrangement.spacedBy(LayoutSizes.spacing),
            verticalAlignment = Alignment.Top,
        ) {
            // RoundedCornerShape takes topStart, topEnd, bottomEnd, bottomStart in that order. The
            // left half rounds its start side, and rightShape mirrors this for the end side.
            val leftShape = RoundedCornerShape(round, corner, corner, round)
            Row(
                modifier = Modifier
                    .height(Dimens.controlSize)
                    .widthIn(min = Dimens.controlSize)
                    .clip(leftShape)
                    .background(containerColor)
                    .clickable(role = Role.Button) { onEvent(RemoteScreenEvent.ToggleKeyboard) }
                    .focusOutline(leftShape)
                    .semantics { contentDescription = description }
                    .padding(horizontal = LayoutSizes.paddingSmall),
                horizontalArrangement = Arrangement.spacedBy(LayoutSizes.spacingSmall),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painterResource(ResourceRegistry.keyboardIcon), null,
                    modifier = Modifier.size(Dimens.iconSize),
                    tint = contentColor,
                )
                // The extra glyph appears only when enabled is false and the keyboard choice is
                // Mac.
                if (!enabled && state.keyboardChoice == KeyboardChoice.Mac) {
                    Text(
                        text = "\u2318",
                        color = contentColor,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
            val rightShape = RoundedCornerShape(corner, round, round, corner)
            // The dropdown half is wider when extra is true. Its height matches the left half's
            // controlSize.
            Box(
                modifier = Modifier
                    .size(
                        if (extra) LayoutSizes.dropdownWidthWide else LayoutSizes.dropdownWidth,
                        Dimens.controlSize,
                    )
                    .clip(rightShape)
                    .background(containerColor)
                    .clickable(role = Role.Button) { expanded = true }
                    .focusOutline(rightShape)
                    .semantics { contentDescription = optionsDescription },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painterResource(ResourceRegistry.dropdownIcon), null,
                    modifier = Modifier.size(LayoutSizes.iconSizeTiny),
                    tint = contentColor,
                )
            }
        }
        if (expanded) {
            Hint(onEvent)
            PickerScreen(onClose = { expanded = false }) {
                KeyboardMenu(state, onEvent, menu)
            }
        }
    }
}

/**
 * Same open/close pattern as ShortcutRow. The nullable enabled is passed through unchanged to
 * ToggleMenu, together with the MutableState it can clear.
 */
@Composable
fun ToggleSection(onEvent: (RemoteScreenEvent) -> Unit, enabled: Boolean?) {
    val menu = remember { mutableStateOf(false) }
    var expanded by menu
    Box {
        TileIcon(
            painterResource(ResourceRegistry.menuIcon.value),
            stringResource(StringResources4.menuButtonDescription.value),
            selected = false,
            onClick = { expanded = true },
        )
        if (expanded) {
            Hint(onEvent)
            PickerScreen(onClose = { expanded = false }) {
                ToggleMenu(enabled, onEvent, menu)
            }
        }
    }
}

/**
 * Writes straight into the state, so every composable reading that flag recomposes. Setting false
 * on a menu flag removes its popup and Hint.
 */
fun assignFlag(flag: MutableState<Boolean>, value: Boolean) { flag.value = value }

/**
 * Square tile icon. highlighted wins over selected for both the background and the tint, so a tile
 * that is both uses the error-container colours. The default shape is read from the theme at each
 * call.
 */
@Composable
fun TileIcon(
    painter: androidx.compose.ui.graphics.painter.Painter,
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    shape: Shape = LocalThemeShapes.current.pill,
    highlighted: Boolean = false,
) {
    val colors = LocalColors.current
    val scheme = MaterialTheme.colorScheme
    Box(
        modifier = Modifier
            .size(Dimens.controlSize)
            .clip(shape)
            .background(
                if (highlighted) scheme.errorContainer
                else if (selected) colors.selected
                else colors.surface
            )
            .clickable(role = Role.Button, onClick = onClick)
            .focusOutline(shape)
            .semantics { contentDescription = text },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter, null,
            modifier = Modifier.size(Dimens.iconSize),
            tint = if (highlighted) scheme.onErrorContainer
            else if (selected) colors.onSelected
            else colors.onSurface,
        )
    }
}

/**
 * BoxWithConstraints exposes maxWidth, so EventListLayout recomposes whenever the available width
 * changes.
 */
@Composable
fun EventList(
    state: RemoteScreenUiState,
    onEvent: (RemoteScreenEvent) -> Unit,
    modifier: Modifier,
    content: (Float) -> Unit,
) {
    BoxWithConstraints(modifier) {
        EventListLayout(state, maxWidth, onEvent, content)
    }
}

/**
 * The tab's horizontal position starts at width and is reset whenever width changes, because width
 * is the remember key. While dragging, the position moves freely, and onMoved receives the final
 * value only when the drag ends.
 */
@Composable
fun MacTab(macName: String, width: Float, onOpen: () -> Unit, onMoved: (Float) -> Unit, modifier: Modifier, enabled: Boolean) {
    var position by remember(width) { mutableStateOf(width) }
    // The tap count is an effect key. Each tap restarts the effect, which sets dimmed back to
    // enabled even when enabled itself has not changed.
    val taps = remember { mutableIntStateOf(0) }
    var dimmed by remember { mutableStateOf(false) }
    LaunchedEffect(enabled, taps.intValue) { dimmed = enabled }
    val animationsEnabled = LocalAnimationsEnabled.current
    // Animates towards 0.4 when dimmed and towards 1 otherwise. When animations are off, the
    // graphics layer applies the same target values directly.
    val fade by animateFloatAsState(if (dimmed) 0.4f else 1f, label = "tab")
    val currentOnOpen by rememberUpdatedState(onOpen)
    val currentOnMoved by rememberUpdatedState(onMoved)
    // Starts at 1, so until onSizeChanged reports a real width the drag position is clamped to the
    // range 0..1 pixel.
    val containerWidth = remember { mutableIntStateOf(1) }
    var dragOffset by remember { mutableStateOf(0f) }
    val description = stringResource(StringResources4.tabDescription.value, macName)
    val hint = stringResource(StringResources4.tabHint.value)
    // Names of up to 24 characters stay whole. A 30-character name keeps its first 23 characters,
    // drops trailing spaces and gets an ellipsis, so it shows at most 24 characters.
    val label = if (macName.length <= 24) macName else macName.take(23).trimEnd() + "…"
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = LayoutSizes.paddingMedium,
                top = Dimens.tabTopPadding,
                end = LayoutSizes.paddingMedium,
            )
            .onSizeChanged { containerWidth.intValue = it.width },
    ) {
        // Reading position here means a change in the drag position re-runs this content, and the
        // layout lambda below uses the new offset.
        val tabOffset = position
        Box(
            modifier = Modifier
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    // Reports the child's own size and only shifts where it is placed. Dragging
                    // therefore moves the tab without changing the size the parent measures.
                    layout(placeable.width, placeable.height) {
                        placeable.place(tabOffset.roundToInt(), 0)
                    }
                }
                .graphicsLayer {
                    alpha = if (animationsEnabled) fade else if (dimmed) 0.4f else 1f
                }
                .heightIn(min = Dimens.controlSize)
                .pointerInput(width) {
                    // Keyed on width, so the detector restarts with the new position state. onMoved is read through
                    // updated state so the latest callback gets the final position, which is
                    // reported once per drag on drag end.
                    detectHorizontalDragGestures(
                        onDragStart = { dragOffset = 0f },
                        onDragEnd = { currentOnMoved(position) },
                    ) { change, amount ->
                        change.consume()
                        dragOffset += amount
                        // Clamped to the container width. For example, with a 300 px container, a
                        // position of 280 and a drag of +50, the result is 300.
                        position = (position + amount).coerceIn(0f, containerWidth.intValue.toFloat())
                    }
                }
                .clickable(role = Role.Button) {
                    // Counting the tap before opening restarts the dim effect, so each open
                    // applies enabled to the fade again.
                    taps.intValue++
                    currentOnOpen()
                }
                .semantics {
                    contentDescription = description
                    // Supplies the hint as the click-action label announced by accessibility
                    // services. The click itself is handled by the clickable modifier above.
                    onClick(label = hint, action = null)
                },
        ) {
            val colors = LocalColors.current
            val pill = LocalThemeShapes.current.pill
            Row(
                modifier = Modifier
                    .height(Dimens.tabHeight)
                    .clip(pill)
                    .background(colors.tabSurface)
                    .padding(start = LayoutSizes.spacingSmall, end = LayoutSizes.paddingTiny),
                horizontalArrangement = Arrangement.spacedBy(LayoutSizes.paddingMedium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .size(Dimens.tabBadgeSize)
                        .background(colors.selected, pill),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painterResource(ResourceRegistry.displayIconPrimary), null,
                        modifier = Modifier.size(LayoutSizes.iconSizeSmall),
                        tint = colors.onSelected,
                    )
                }
                // Besides the character cut above, the text also ellipsizes if its rendered width
                // exceeds tabLabelMaxWidth.
                Text(
                    label,
                    modifier = Modifier.widthIn(max = Dimens.tabLabelMaxWidth),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelLarge,
                )
                Icon(
                    painterResource(ResourceRegistry.dropdownIcon), contentDescription = null,
                    modifier = Modifier.size(LayoutSizes.iconSizeTiny),
                )
            }
        }
    }
}
