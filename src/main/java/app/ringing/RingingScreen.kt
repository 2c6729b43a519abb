/*
 * Shows a full-screen alert whose background flashes through a palette of colours while something
 * is ringing, with a stop control at the bottom. RingingScreen is the only place that holds state.
 * It keeps a colour index, advances it from a coroutine, and passes the current palette entry down
 * as RingColors. RingingContent and StopSection both draw their text in that entry's content
 * colour, so text and background change together. Everything else is read from RingingUiState, and
 * the stop button hands its click straight to the caller's onStop.
 */
package app.ringing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import generated.resources.Res
import generated.resources.ic_ring
import generated.resources.ic_stop
import generated.resources.mode_phone
import generated.resources.mode_torch
import generated.resources.ringing_subtitle
import generated.resources.ringing_subtitle_phone
import generated.resources.ringing_title
import generated.resources.stop
import generated.resources.stop_hint
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import app.ui.theme.LayoutSizes
import theme.LocalAppShapes
import theme.LocalDimens
import app.ringing.RingTint as RingColors
import app.ringing.RingTints as RingPalettes
import theme.glow
import theme.softShadow
import app.ui.widgets.CustomShape
import widgets.pressable

val defaultColorIndex: Int = 0

/** How long each background colour stays before the screen moves on to the next one. */
val colorCycleDelay: Duration = 250.milliseconds

/** The glowing disc with the ring icon in its middle. */
@Composable
fun RingPulse(size: Dp) {
    val scheme = MaterialTheme.colorScheme
    Box(Modifier.size(size), contentAlignment = Alignment.Center) {
        // Box draws its children in order, so this glow layer sits behind the disc and the icon
        // sits on top. The glow fills the whole box while the disc below takes only 92% of it,
        // which leaves an outer ring where the glow shows.
        Box(Modifier.fillMaxSize().glow(LayoutSizes.glowRadius, scheme.primary.copy(alpha = 0.35f), CircleShape))
        Box(Modifier.size(size * 0.92f).background(scheme.primary, CustomShape(0)))
        // The content description is null, so screen readers skip the icon; the title text below
        // carries the meaning.
        Icon(
            painterResource(Res.drawable.ic_ring),
            contentDescription = null,
            modifier = Modifier.size(size * 0.42f),
            tint = scheme.onPrimary,
        )
    }
}

/** The chips naming the modes that are currently active. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RingModeChips(state: RingingUiState, colors: RingColors) {
    val spacing = LocalDimens.current.itemSpacing
    // FlowRow wraps chips onto extra centred lines when they do not fit. If neither mode is on,
    // the row is empty, but the spacer above it in RingingContent still takes its height.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(spacing),
    ) {
        if (state.phone) ModeChip(stringResource(Res.string.mode_phone), colors)
        if (state.torch) ModeChip(stringResource(Res.string.mode_torch), colors)
    }
}

/** A single mode label on a faint tinted background. */
@Composable
fun ModeChip(label: String, colors: RingColors) {
    val dimens = LocalDimens.current
    Text(
        label,
        modifier = Modifier
            .background(colors.content.copy(alpha = 0.1f), LocalAppShapes.current.chipShape)
            .padding(horizontal = dimens.contentPadding, vertical = dimens.tightPadding),
        color = colors.content,
        style = MaterialTheme.typography.labelLarge,
    )
}

/** Clock, pulse, title, the Mac's name and the active modes, stacked and centred. */
@Composable
fun RingingContent(state: RingingUiState, colors: RingColors, pulseSize: Dp) {
    val dimens = LocalDimens.current
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // A null clock only drops this text; the spacer below is still drawn, so the pulse does
        // not move up.
        state.clock?.let { clock ->
            Text(clock, Modifier.alpha(0.85f), color = colors.content, style = MaterialTheme.typography.titleMedium)
        }
        Spacer(Modifier.height(dimens.largeSpacing))
        RingPulse(pulseSize)
        Spacer(Modifier.height(dimens.largeSpacing))
        Text(
            stringResource(Res.string.ringing_title),
            color = colors.content,
            fontSize = 48.sp,
            fontWeight = FontWeight.Black,
            lineHeight = 56.sp,
        )
        Spacer(Modifier.height(dimens.itemSpacing))
        // The phone variant of the subtitle is picked whenever phone is true, and macName is
        // passed as the format argument to either string.
        Text(
            stringResource(
                if (state.phone) Res.string.ringing_subtitle_phone else Res.string.ringing_subtitle,
                state.macName,
            ),
            color = colors.content,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(Modifier.height(dimens.sectionSpacing))
        RingModeChips(state, colors)
    }
}

@Composable
fun RingingScreen(state: RingingUiState, onStop: () -> Unit, modifier: Modifier = Modifier) {
    val scheme = MaterialTheme.colorScheme
    // Dark backgrounds get the dark palette, light ones the light palette.
    val palette = if (scheme.background.luminance() < 0.5f) RingPalettes.dark else RingPalettes.light
    // remember keeps the index across recompositions, and it starts again at 0 whenever the screen
    // re-enters composition.
    val colorIndex = remember { mutableIntStateOf(0) }
    // Steps through the palette for as long as the screen is shown.
    LaunchedEffect(Unit) {
        while (true) {
            delay(colorCycleDelay)
            // Wraps at the palette size. With 4 entries the index goes 0, 1, 2, 3, 0, one step
            // every 250 ms, so each full cycle takes one second.
            colorIndex.intValue = (colorIndex.intValue + 1) % palette.size
        }
    }
    // Reading intValue here means each change of the index recomposes the screen with the next
    // colours.
    val colors = palette[colorIndex.intValue]
    val dimens = LocalDimens.current
    BoxWithConstraints(modifier.fillMaxSize().background(colors.background)) {
        // SpaceBetween keeps the content at the top and the stop section at the bottom, whatever
        // the screen height.
        Column(
            Modifier.fillMaxSize().padding(dimens.contentPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // The pulse is half the smaller constraint, measured before the padding is applied.
            // For example, a 400 by 800 dp box gives a 200 dp pulse, so it never overflows the
            // narrow side.
            RingingContent(state, colors, minOf(this@BoxWithConstraints.maxWidth, this@BoxWithConstraints.maxHeight) * 0.5f)
            StopSection(colors, onStop, Modifier.fillMaxWidth())
        }
    }
}

/** The stop button with a short hint below it. */
@Composable
fun StopSection(colors: RingColors, onStop: () -> Unit, modifier: Modifier) {
    // The hint uses the cycling content colour, but the button itself keeps the theme's primary
    // colours.
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        StopButton(onStop)
        Spacer(Modifier.height(LocalDimens.current.contentPadding))
        Text(
            stringResource(Res.string.stop_hint),
            Modifier.alpha(0.85f),
            color = colors.content,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
fun StopButton(onStop: () -> Unit) {
    val scheme = MaterialTheme.colorScheme
    val shape = LocalAppShapes.current.buttonShape
    // Padding comes first, so it stays outside the shadow, the clipped shape and the click area.
    // Background and pressable come after clip, so the colour and the press target both follow the
    // button shape.
    Row(
        Modifier
            .padding(vertical = LayoutSizes.stopButtonPadding)
            .fillMaxWidth()
            .height(LayoutSizes.stopButtonHeight)
            .softShadow(shape)
            .clip(shape)
            .background(scheme.primary)
            .pressable(role = Role.Button, onClick = onStop),
        horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.contentPadding, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The spacedBy arrangement centres the icon and label as a group, with contentPadding
        // between them.
        Icon(
            painterResource(Res.drawable.ic_stop),
            contentDescription = null,
            modifier = Modifier.size(LayoutSizes.stopIconSize),
            tint = scheme.onPrimary,
        )
        Text(
            stringResource(Res.string.stop),
            color = scheme.onPrimary,
            fontSize = 26.sp,
            fontWeight = FontWeight.Black,
        )
    }
}
