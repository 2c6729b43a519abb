package app.androidlink.remote.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.sp
import app.remote.screen.SentCombo

/** The parts of remote/screen's MacKeyboardScreen (the Mac keyboard's bar) that KeyboardComposables draws. */

/** The ⌘ mark's and the title's size in the bar. */
val MacKeyFontSize = 16.sp

/** The hint's size in the bar. */
val MacHintFontSize = 12.sp

/** The last combo sent to the Mac. */
@Composable
fun SentComboLabel(combo: SentCombo) = ShortcutText(combo)

/** The docked/floating choice; [onToggle] gets the floating side picked. */
@Composable
fun KeyboardToggle(floating: Boolean, onToggle: (Boolean) -> Any?) = ChoiceSection(floating) { onToggle(it) }

/** The switch back to the phone's keyboard, with its label when [wide]. */
@Composable
fun LayoutSwitchButton(wide: Boolean, onClick: () -> Any?) = ToggleButton(wide) { onClick() }

/** An icon button carrying [label] (as its description). */
@Composable
fun IconLabelButton(painter: Painter, label: String, shape: Shape, selected: Boolean, onClick: () -> Any?) =
    ChoiceRow(painter, label, shape, selected) { onClick() }

/** Keeps the keyboard panel clear of the navigation bar at the screen's sides and bottom. */
@Composable
fun Modifier.panelPadding(): Modifier = windowInsetsPadding(WindowInsets.navigationBars)
