/*
 * Builds the pairing screen where the user types a numeric code, from a header with a cancel
 * button down to a keypad and an optional hint. PairingScreen lays out PairingStatus,
 * EnteredDigits, OptionToggle and Keypad, and all of them read one PinState and keep no code state
 * of their own. Every user action, whether a keypad tap, a hardware key, the toggle or cancel,
 * becomes a PinEvent passed to the single onEvent callback. The caller then supplies a new
 * PinState. The isBlocked and isSubmitting flags gate both the on-screen keys and the hardware key
 * handler, and a rise in errorCount triggers the shake and haptic feedback.
 */
@file:JvmName("RemoteScreens")

package app.androidlink.remote.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.utf16CodePoint
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource
import pairing.PinEvent
import app.remote.screen.PinState
import app.remote.screen.*
import app.remote.screen.RemoteScreenUiState
import resources.Res
import resources.attempts_remaining
import resources.blocked_hint
import resources.cancel
import resources.code_incorrect
import resources.code_incorrect_hint
import resources.delete_digit
import resources.enter_code
import resources.enter_code_for_device
import resources.entered_digits
import resources.ic_arrow_back
import resources.ic_backspace
import resources.ic_check
import resources.ic_error
import resources.ic_info
import resources.ic_pairing
import resources.ic_timer
import resources.lockout_countdown
import resources.lockout_message
import resources.pairing_title
import resources.submit_code
import app.ui.theme.Dimens
import theme.LocalAppColors
import theme.LocalAppShapes
import theme.LocalDimens
import theme.LocalReduceMotion
import app.ui.theme.PinDimens as ThemeDimens
import theme.softShadow
import app.ui.widgets.AppButton
import app.ui.widgets.ButtonStyle
import widgets.InfoHint
import widgets.enabledAlpha
import widgets.pressable

/**
 * Keys for the top-row digits, in order, so the index in the list equals the digit the key types.
 */
val digitKeys = listOf(
    Key.Zero,
    Key.One,
    Key.Two,
    Key.Three,
    Key.Four,
    Key.Five,
    Key.Six,
    Key.Seven,
    Key.Eight,
    Key.Nine
)

/**
 * Numeric keypad keys in the same digit order, so index 0 is NumPad0 and index 9 is NumPad9.
 */
val numpadDigitKeys = listOf(
    Key.NumPad0,
    Key.NumPad1,
    Key.NumPad2,
    Key.NumPad3,
    Key.NumPad4,
    Key.NumPad5,
    Key.NumPad6,
    Key.NumPad7,
    Key.NumPad8,
    Key.NumPad9
)
/**
 * Shared by the status badge and the lockout ring, so both take the same space when one replaces
 * the other.
 */
val iconSize = ThemeDimens.statusIconSize
/**
 * Gap between keypad rows and keys, and also a term in minHeight below.
 */
val padding = Dimens.large

// Reserves room for the status text so the layout does not jump between states.
val minHeight = padding * 2 + ThemeDimens.keySize.height * 3 + ThemeDimens.minHeightPadding

/**
 * Draws the insertion point after the entered dots, either solid or blinking.
 */
@Composable
fun TypingCursor(staticCursor: Boolean) {
    // A static cursor is fully opaque and starts no animation.
    val alpha = if (staticCursor) {
        1f
    } else {
        // The value runs from 1 to 0 over 530 ms and then restarts at 1, so with the 0.5 threshold
        // the cursor is on for about 265 ms and off for about 265 ms.
        val blink = rememberInfiniteTransition()
            .animateFloat(1f, 0f, infiniteRepeatable(tween(530, easing = LinearEasing)))
        // Hard on/off blink instead of a fade.
        if (blink.value > 0.5f) 1f else 0f
    }
    Box(
        Modifier
            .size(ThemeDimens.cursorSize)
            .alpha(alpha)
            .background(MaterialTheme.colorScheme.primary)
    )
}

/**
 * A numbered key on the shared key background, with no extra modifier, labelled with the digit's
 * decimal text.
 */
@Composable
fun DigitKey(digit: Int, enabled: Boolean, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    val background = colors.keyBackground
    KeyButton(enabled, background, onClick, Modifier) {
        Text(digit.toString(), color = colors.content, style = MaterialTheme.typography.titleLarge)
    }
}

/**
 * Shows one dot per entered digit and shakes sideways when a new error arrives.
 */
@Composable
fun EnteredDigits(phase: PinState) {
    val reduceMotion = LocalReduceMotion.current
    val haptics = LocalHapticFeedback.current
    // Horizontal shake offset in dp, kept across recompositions and resting at 0.
    val shake = remember { Animatable(0f) }
    val count = phase.enteredDigits
    // Every new error shakes the row and gives haptic feedback.
    LaunchedEffect(phase.errorCount) {
        if (phase.errorCount > 0) {
            // Haptics fire even when reduce-motion is on; only the visual shake is skipped.
            haptics.performHapticFeedback(HapticFeedbackType.LongPress)
            if (!reduceMotion) {
                // The target and start are both 0, but the 2000 initial velocity pushes the value
                // out, and the highly bouncy spring swings it back and forth until it settles at
                // 0.
                shake.animateTo(
                    0f,
                    animationSpec = spring(dampingRatio = Spring.DampingRatioHighBouncy),
                    initialVelocity = 2000f
                )
            }
        }
    }
    // The count picks the plural form and is also the format argument, so the screen reader hears
    // the number of digits rather than the dots.
    val description = pluralStringResource(Res.plurals.entered_digits, count, count)
    // clearAndSetSemantics hides the dots and cursor from accessibility, leaving only the
    // description.
    Row(
        modifier = Modifier
            .height(Dimens.icon)
            .offset(x = shake.value.dp)
            .clearAndSetSemantics { contentDescription = description },
        horizontalArrangement = Arrangement.spacedBy(Dimens.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val dotColor = MaterialTheme.colorScheme.primary
        // No upper bound is applied here; the dot count follows enteredDigits exactly.
        repeat(count) {
            Box(
                Modifier
                    .size(ThemeDimens.dotSize)
                    .background(dotColor, LocalAppShapes.current.controlShape)
            )
        }
        // The cursor is dropped while blocked. Under reduce-motion it is passed as static, so it
        // does not blink.
        if (!phase.isBlocked) {
            TypingCursor(reduceMotion)
        }
    }
}

/**
 * A keypad key that shows an icon instead of a digit, dimmed when disabled.
 */
@Composable
fun IconKey(
    icon: Painter,
    description: String,
    enabled: Boolean,
    background: Color,
    contentColor: Color,
    onClick: () -> Unit
) {
    // The description sits on the key's own semantics, and the icon gets a null description so the
    // label is not read twice.
    KeyButton(
        enabled = enabled,
        background = background,
        onClick = onClick,
        modifier = Modifier
            .enabledAlpha(enabled)
            .semantics(mergeDescendants = false) { contentDescription = description }
    ) {
        Icon(icon, contentDescription = null, tint = contentColor)
    }
}

/**
 * Builds the 3×4 keypad and turns taps into Digit, DeleteDigit and Submit events.
 */
@Composable
fun Keypad(phase: PinState, onEvent: (PinEvent) -> Unit) {
    // Keys are disabled while blocked or submitting. The column below is only dimmed when blocked,
    // so during submit the digit keys stay at full opacity but ignore taps.
    val keysEnabled = !phase.isBlocked && !phase.isSubmitting
    val digits = phase.enteredDigits
    Column(
        modifier = Modifier.enabledAlpha(!phase.isBlocked),
        verticalArrangement = Arrangement.spacedBy(padding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The digit is row * 3 + column with column 1..3, so row 0 gives 1, 2, 3 and row 2 gives
        // 7, 8, 9.
        for (row in 0 until 3) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(padding),
                verticalAlignment = Alignment.Top
            ) {
                for (column in 1..3) {
                    val digit = row * 3 + column
                    DigitKey(digit, keysEnabled, onClick = { onEvent(PinEvent.Digit(digit)) })
                }
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(padding),
            verticalAlignment = Alignment.Top
        ) {
            // Backspace is enabled only when at least one digit is entered.
            IconKey(
                icon = painterResource(Res.drawable.ic_backspace),
                description = stringResource(Res.string.delete_digit),
                enabled = keysEnabled && digits > 0,
                background = Color.Transparent,
                contentColor = LocalAppColors.current.content,
                onClick = { onEvent(PinEvent.DeleteDigit) }
            )
            // Zero sits in the middle of the bottom row, between delete and submit.
            DigitKey(0, keysEnabled, onClick = { onEvent(PinEvent.Digit(0)) })
            // Submit needs at least four digits: with 3 entered it stays disabled, and with 4 it
            // enables. No maximum is checked here.
            IconKey(
                icon = painterResource(Res.drawable.ic_check),
                description = stringResource(Res.string.submit_code),
                enabled = keysEnabled && digits >= 4,
                background = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
                onClick = { onEvent(PinEvent.Submit) }
            )
        }
    }
}

/**
 * The common square key: caller modifier first, then fixed size, shadow, shaped clip, fill and
 * press handling.
 */
@Composable
fun KeyButton(
    enabled: Boolean,
    background: Color,
    onClick: () -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier
            .size(ThemeDimens.keySize)
            .softShadow(LocalAppShapes.current.controlShape)
            .clip(LocalAppShapes.current.controlShape)
            .background(background)
            .pressable(enabled = enabled, role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/**
 * Shows the state icon or lockout ring, a title and a message chosen from PinState.
 */
@Composable
fun PairingStatus(deviceName: String, phase: PinState, icon: DrawableResource) {
    val colors = LocalAppColors.current
    // A non-null attemptsLeft is treated as "a wrong code was entered" and switches the icon,
    // title and colours to the error look.
    val hasAttempts = phase.attemptsLeft != null
    Column(
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.small),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A lockout takes precedence over the attempts state in the icon, title, message and
        // colour choices.
        val lockout = phase.lockoutSeconds
        if (lockout != null) {
            // Without a known total, the current seconds stand in as the total, so the ring starts
            // full.
            LockoutCountdown(lockout, phase.lockoutTotalSeconds ?: lockout)
        } else {
            Box(
                modifier = Modifier
                    .size(iconSize)
                    .background(
                        if (hasAttempts) colors.errorBackground else colors.iconBackground,
                        LocalAppShapes.current.badgeShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painterResource(if (hasAttempts) Res.drawable.ic_error else icon),
                    contentDescription = null,
                    modifier = Modifier.size(Dimens.icon),
                    tint = if (hasAttempts) colors.error else colors.iconTint
                )
            }
        }
        val title = if (lockout != null) {
            // Negative seconds are clamped to 0. Minutes are not padded, and seconds are padded to
            // two digits, so 125 shows as "2:05" and -3 as "0:00".
            val seconds = lockout.coerceAtLeast(0)
            stringResource(
                Res.string.lockout_countdown,
                "${seconds / 60}:" + (seconds % 60).toString().padStart(2, '0')
            )
        } else if (hasAttempts) {
            stringResource(Res.string.code_incorrect)
        } else {
            stringResource(Res.string.enter_code)
        }
        Text(title, textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineSmall)
        val attempts = phase.attemptsLeft
        val message = if (lockout != null) {
            stringResource(Res.string.lockout_message)
        } else if (attempts != null && attempts <= 2) {
            pluralStringResource(Res.plurals.attempts_remaining, attempts, attempts, phase.attemptLimit)
        } else if (attempts != null) {
            stringResource(Res.string.code_incorrect_hint)
        } else {
            stringResource(Res.string.enter_code_for_device, deviceName)
        }
        // The minimum height keeps the block steady as messages change length, and the polite live
        // region makes screen readers announce each new message.
        Text(
            message,
            modifier = Modifier
                .defaultMinSize(minHeight = minHeight)
                .semantics(mergeDescendants = false) { liveRegion = LiveRegionMode.Polite },
            color = if (attempts != null && lockout == null) colors.error else colors.secondaryText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * A framed checkbox whose whole surface is the tap target.
 */
@Composable
fun OptionToggle(checked: Boolean, enabled: Boolean, onCheckedChange: (Boolean) -> Unit) {
    val colors = LocalAppColors.current
    Surface(
        modifier = Modifier
            .enabledAlpha(enabled)
            .softShadow(LocalAppShapes.current.controlShape)
            .clip(LocalAppShapes.current.controlShape)
            .pressable(enabled = enabled, role = Role.Checkbox, onClick = { onCheckedChange(!checked) }),
        shape = LocalAppShapes.current.controlShape,
        color = colors.toggleBackground,
        contentColor = colors.content
    ) {
        Checkbox(checked = checked, onCheckedChange = null, enabled = enabled)
    }
}

/**
 * Full pairing screen; target supplies the device name used in the default status message.
 */
@Composable
fun PairingScreen(
    target: RemoteScreenUiState,
    phase: PinState,
    onEvent: (PinEvent) -> Unit,
    modifier: Modifier = Modifier,
    title: String = stringResource(Res.string.pairing_title),
    icon: DrawableResource = Res.drawable.ic_pairing
) {
    val spacing = LocalDimens.current
    val colors = LocalAppColors.current
    // Remembered so the same requester stays attached to the Box across recompositions.
    val focusRequester = remember { FocusRequester() }
    // Focus the screen so hardware keys reach the key handler.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colors.screenBackground)
            .safeDrawingPadding()
            .focusRequester(focusRequester)
            .focusable(true)
            .onKeyEvent { event ->
                if (event.type != KeyEventType.KeyDown || phase.isBlocked || phase.isSubmitting) {
                    // Key-ups and all keys while blocked or submitting return false, so they pass
                    // on to other handlers.
                    false
                } else if (event.key == Key.Backspace) {
                    // Backspace is consumed even with no digits entered; the receiver of
                    // DeleteDigit deals with an empty code.
                    onEvent(PinEvent.DeleteDigit)
                    true
                } else {
                    // Keys with no character give code point 0, which is not a digit, so they are
                    // not consumed. Any character Kotlin treats as a decimal digit counts,
                    // including numpad keys that produce digit characters.
                    val digit = event.utf16CodePoint.toChar().digitToIntOrNull()
                    if (digit != null) {
                        onEvent(PinEvent.Digit(digit))
                    }
                    // The key is consumed only when a digit was sent; Enter and other keys return
                    // false.
                    digit != null
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(spacing.medium),
                horizontalArrangement = Arrangement.spacedBy(spacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val backIcon = painterResource(Res.drawable.ic_arrow_back)
                val backLabel = stringResource(Res.string.cancel)
                // Cancel is not gated by isBlocked or isSubmitting, so the user can always leave.
                AppButton(
                    text = backLabel,
                    onClick = { onEvent(PinEvent.Cancel) },
                    style = ButtonStyle.Ghost,
                    icon = backIcon
                )
                Text(title, style = MaterialTheme.typography.titleLarge)
            }
            // The weight gives this column the height left under the header, and the scroll keeps
            // the keypad reachable on short screens.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = Dimens.extraLarge, vertical = Dimens.large),
                verticalArrangement = Arrangement.spacedBy(Dimens.large),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                PairingStatus(target.deviceName, phase, icon)
                EnteredDigits(phase)
                // The toggle stays active while submitting and is disabled only when blocked.
                OptionToggle(
                    phase.optionChecked,
                    !phase.isBlocked,
                    onCheckedChange = { onEvent(PinEvent.OptionToggled(it)) }
                )
                Keypad(phase, onEvent)
                // The hint shares minHeight with the status message, so the blocked layout keeps a
                // stable size.
                if (phase.isBlocked) {
                    val hint = stringResource(Res.string.blocked_hint)
                    InfoHint(
                        text = hint,
                        icon = painterResource(Res.drawable.ic_info),
                        modifier = Modifier.defaultMinSize(minHeight = minHeight)
                    )
                }
            }
        }
    }
}

/**
 * Draws a countdown ring around a timer icon, sized like the status badge it replaces.
 */
@Composable
fun LockoutCountdown(secondsLeft: Int, totalSeconds: Int) {
    val colors = LocalAppColors.current
    val trackColor = colors.keyBackground
    val progressColor = colors.error
    Box(Modifier.size(iconSize), contentAlignment = Alignment.Center) {
        Canvas(Modifier.size(iconSize)) {
            // The stroke width is 1/12 of the smaller side, so on a 48 dp box the ring is 4 dp
            // thick.
            val stroke = Stroke(width = size.minDimension / 12f)
            drawArc(trackColor, startAngle = 0f, sweepAngle = 360f, useCenter = false, style = stroke)
            // The remaining time is a fraction of the total: 30 of 60 seconds gives 0.5. A zero or
            // negative total gives 0, which avoids dividing by zero.
            val fraction = if (totalSeconds > 0) secondsLeft.toFloat() / totalSeconds else 0f
            // The arc starts at the top (-90°) and sweeps clockwise, so 0.5 draws a half ring from
            // 12 to 6 o'clock over the full track.
            drawArc(progressColor, startAngle = -90f, sweepAngle = 360f * fraction, useCenter = false, style = stroke)
        }
        Icon(
            painterResource(Res.drawable.ic_timer),
            contentDescription = null,
            modifier = Modifier.size(Dimens.extraLarge),
            tint = colors.error
        )
    }
}
