package app.androidlink.remote.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import app.androidlink.mac.KeyCategory
import app.androidlink.mac.KeyKind
import app.androidlink.mac.KeyboardLayout
import app.androidlink.mac.MacKeyCap
import app.androidlink.mac.ModifierKey
import app.androidlink.mac.PlacedKey
import app.input.KeyCode2
import app.ui.theme.Dimens
import keyboardui.KeyMetrics
import keyboardui.KeyboardEvent
import keyboardui.KeyboardState
import theme.Sizes

/** The smallest and largest legend text on a key. */
private val legendMin = 8.dp
private val legendMax = 18.dp

/**
 * The Mac keyboard's keys on a grid 14.5 units wide, one row per unit high: with [tall], the
 * function row (esc, F1 to F12 with their system keys, lock) on top, then the number, tab, caps
 * lock, shift and space rows; return spans the tab and caps lock rows, up and down share a cell.
 */
fun macKeyboardKeys(tall: Boolean): List<PlacedKey> {
    val keys = ArrayList<PlacedKey>()
    var firstRow = 0f
    if (tall) {
        val functionRow = listOf(MacKeyCap(53, "esc", name = KeyCategory.Escape)) +
            KeyboardLayout.mediaKeys.mapIndexed { index, pair -> MacKeyCap(pair.first as Int, "F${index + 1}", system = pair.second as KeyCode2) } +
            // The lock key carries key code -1 and an empty label, so only its icon is shown.
            MacKeyCap(-1, "", name = KeyCategory.Lock, system = KeyCode2.Lock)
        KeyboardLayout.layoutKeys(keys, 0f, functionRow, 1.5f, 0f, null, 24)
        firstRow = 1f
    }
    KeyboardLayout.layoutKeys(keys, firstRow, KeyboardLayout.numberRow + MacKeyCap(51, "\u232b", name = KeyCategory.Delete), 0f, 1.5f, null, 20)
    val tabRowY = firstRow + 1f
    val returnX = KeyboardLayout.layoutKeys(keys, tabRowY, listOf(MacKeyCap(48, "\u21e5", name = KeyCategory.Tab)) + KeyboardLayout.topRow, 1.5f, 0f, null, 24)
    // The return key starts after the tab row and narrows on the caps lock row, which ends later.
    val lowerWidth = KeyboardLayout.homeRow.size + 1.75f - returnX
    keys.add(PlacedKey(MacKeyCap(36, "\u21a9", name = KeyCategory.Return), returnX, tabRowY, 14.5f - returnX, 2f, lowerWidth))
    val homeRowY = tabRowY + 1f
    KeyboardLayout.layoutKeys(keys, homeRowY, listOf(MacKeyCap(57, "\u21ea", name = KeyCategory.CapsLock, kind = KeyKind.CapsLock)) + KeyboardLayout.homeRow, 1.75f, 0f, null, 24)
    val shiftRowY = homeRowY + 1f
    val shiftRow = listOf(KeyboardLayout.modifierKey(ModifierKey.LeftShift)) + KeyboardLayout.bottomRow + KeyboardLayout.modifierKey(ModifierKey.RightShift)
    KeyboardLayout.layoutKeys(keys, shiftRowY, shiftRow, 1.25f, 13.25f - KeyboardLayout.bottomRow.size, null, 16)
    val spaceRowY = shiftRowY + 1f
    val spaceRow = listOf(ModifierKey.Fn, ModifierKey.LeftControl, ModifierKey.LeftOption, ModifierKey.LeftCommand).map(KeyboardLayout::modifierKey) +
        MacKeyCap(49, "", name = KeyCategory.Space) +
        listOf(ModifierKey.RightCommand, ModifierKey.RightOption).map(KeyboardLayout::modifierKey) +
        MacKeyCap(123, "\u25c0", name = KeyCategory.Left)
    // The widths sum to 12.5, which leaves two units for the up/down cell and the right arrow.
    val arrowX = KeyboardLayout.layoutKeys(keys, spaceRowY, spaceRow, 0f, 0f, listOf(1f, 1f, 1f, 1.25f, 5f, 1.25f, 1f, 1f), 12)
    keys.add(PlacedKey(MacKeyCap(126, "\u25b2", name = KeyCategory.Up), arrowX, spaceRowY, 1f, 0.5f, 0f))
    keys.add(PlacedKey(MacKeyCap(125, "\u25bc", name = KeyCategory.Down), arrowX, spaceRowY + 0.5f, 1f, 0.5f, 0f))
    keys.add(PlacedKey(MacKeyCap(124, "\u25b6", name = KeyCategory.Right), arrowX + 1f, spaceRowY, 1f, 1f, 0f))
    return keys
}

/**
 * The keys of [macKeyboardKeys] filling this box: each one [KeyCell] at its column and row, the gap
 * between keys and the corner radius taken from the unit width, the legends from the key height.
 */
@Composable
fun BoxWithConstraintsScope.KeyboardKeys(
    tall: Boolean,
    state: KeyboardState,
    onEvent: (KeyboardEvent) -> Unit,
) {
    val unitWidth = maxWidth / 14.5f
    val rowHeight = maxHeight / (if (tall) 6f else 5f)
    // The gap is 12% of a unit and the corner radius 16%, each held to the theme's range.
    val keyGap = (unitWidth * 0.12f).coerceIn(Sizes.minKeyGap, Dimens.spacingXl)
    val cornerRadius = (unitWidth * 0.16f).coerceIn(Dimens.spacingXs, Dimens.spacingSm)
    // The gap comes out of every row, so legends are sized from the visible key height.
    val keyHeight = rowHeight - keyGap
    val density = LocalDensity.current
    val primary = (keyHeight * 0.4f).coerceIn(legendMin, legendMax)
    val secondary = (keyHeight * 0.28f).coerceIn(legendMin, legendMax)
    val padding = (keyHeight * 0.1f).coerceIn(Dimens.spacingTight, Dimens.spacingXs)
    val metrics = KeyMetrics(with(density) { primary.toSp() }, with(density) { secondary.toSp() }, primary, secondary, padding, primary)
    val keys = remember(tall) { macKeyboardKeys(tall) }
    for (placed in keys) {
        KeyCell(
            placedKey = placed,
            state = state,
            onEvent = onEvent,
            modifier = Modifier
                .offset(unitWidth * placed.x, rowHeight * placed.y)
                .size(unitWidth * placed.width - keyGap, rowHeight * placed.height - keyGap),
            notchWidth = unitWidth * placed.notch,
            keyHeight = keyHeight,
            cornerRadius = cornerRadius,
            metrics = metrics,
        )
    }
}
