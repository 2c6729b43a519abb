/*
 * Renders the camera-mode panel from a CameraModeUi snapshot and runs an idle timer beside it. The
 * timer is one coroutine keyed on a tap counter. Each tap bumps the counter, which cancels the
 * running countdown and starts a new one. While the countdown runs, the overlay is hidden and
 * onTimeout(false) has been reported. Ten quiet seconds set the overlay flag, which the Box draws
 * on top of the column, and report onTimeout(true).
 */
package app.camera

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import app.generated.resources.Res
import app.generated.resources.battery
import app.generated.resources.camera_lens
import app.generated.resources.camera_mode_battery
import app.generated.resources.camera_mode_battery_charging
import app.generated.resources.camera_mode_battery_hint
import app.generated.resources.camera_mode_camera
import app.generated.resources.camera_mode_headline
import app.generated.resources.camera_mode_hint
import app.generated.resources.camera_mode_stop
import app.generated.resources.camera_mode_viewer
import app.generated.resources.camera_mode_viewer_pending
import app.generated.resources.camera_mode_wake_hint
import app.ui.components.ActionButton
import app.ui.components.ButtonVariant
import app.ui.components.HintRow
import app.ui.components.StatusRow
import app.ui.components.StatusTone
import app.ui.theme.LayoutSizes
import app.ui.theme.LocalDashboardColors
import app.ui.theme.LocalDashboardShapes
import app.ui.theme.LocalDashboardSpacing
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * The camera-mode panel: a lens mark, a headline, viewer, camera and battery
 * status and a stop button. Every tap restarts the idle timer; when it runs
 * out, a dim overlay covers the panel and [onTimeout] is told.
 */
@Composable
internal fun CameraModeCard(
  state: CameraModeUi,
  onStop: () -> Unit,
  modifier: Modifier = Modifier,
  onTimeout: (Boolean) -> Unit = {},
) {
  // Theme values come from composition locals, so the panel follows whatever dashboard theme an
  // ancestor provides.
  val colors = LocalDashboardColors.current
  val spacing = LocalDashboardSpacing.current
  // Remembered, so it survives recomposition; only the effect below writes it.
  val overlayVisible = remember { mutableStateOf(false) }
  // The count itself is never read for meaning; only its changes matter, because each new value is
  // a new effect key.
  val taps = remember { mutableIntStateOf(0) }
  // Runs once on first composition, so the countdown starts without any tap. Each later change of
  // the key cancels the coroutine that is still waiting and starts this block again.
  LaunchedEffect(taps.intValue) {
    // Each restart reports false, including the first one and taps made while the overlay was
    // already hidden, so callers may see repeated false calls.
    overlayVisible.value = false
    onTimeout(false)
    // 10,000 ms, so the panel dims after ten seconds with no tap.
    delay(10_000)
    overlayVisible.value = true
    // This line is reached only if no tap cancels the delay. For example, taps at 0 s and 6 s move
    // the dimming from 10 s to 16 s.
    onTimeout(true)
  }
  // pointerInput is keyed on Unit, so the detector is installed once; it only increments the
  // remembered counter. The overlay has no pointer handling of its own, so a tap on it reaches
  // this detector and wakes the panel.
  Box(
    modifier =
      modifier
        .fillMaxSize()
        .background(colors.panel)
        .pointerInput(Unit) { detectTapGestures { taps.intValue++ } }
        .border(contentPadding, colors.accent),
  ) {
    // safeDrawingPadding keeps the content clear of system bars and cutouts before the theme's
    // panel padding is added.
    Column(
      modifier = Modifier.fillMaxSize().safeDrawingPadding().padding(spacing.panelPadding),
      verticalArrangement = Arrangement.spacedBy(spacing.sectionGap),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // The lens mark is a fixed-size box filled with lensFill and clipped by the background to
      // the theme's lens shape.
      Box(
        modifier =
          Modifier
            .size(LayoutSizes.lensSize)
            .background(colors.lensFill, LocalDashboardShapes.current.lens),
        contentAlignment = Alignment.Center,
      ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Icon(
          painter = painterResource(Res.drawable.camera_lens),
          contentDescription = null,
          modifier = Modifier.size(spacing.iconSize),
          tint = colors.accent,
        )
      }
      Text(
        text = stringResource(Res.string.camera_mode_headline),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineSmall,
      )
      Text(
        text = stringResource(Res.string.camera_mode_hint),
        modifier = Modifier.widthIn(max = LayoutSizes.readableWidth),
        color = colors.textMuted,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge,
      )
      // A known viewer name is formatted into the line with a Success tone. With no viewer, the
      // pending text is shown with a Neutral tone.
      val viewer = state.viewer
      val viewerLine =
        if (viewer != null) {
          stringResource(Res.string.camera_mode_viewer, viewer)
        } else {
          stringResource(Res.string.camera_mode_viewer_pending)
        }
      StatusRow(
        text = viewerLine,
        tone = if (viewer != null) StatusTone.Success else StatusTone.Neutral,
      )
      // A null camera leaves out the camera row entirely, with no placeholder.
      val camera = state.camera
      if (camera != null) {
        Text(
          text = stringResource(Res.string.camera_mode_camera, camera),
          color = colors.textMuted,
          style = MaterialTheme.typography.bodyMedium,
        )
      }
      // The battery value is passed as the format argument. charging picks the resource, for
      // example 40 shown with the charging text or the plain battery text.
      val battery = state.battery
      if (battery != null) {
        StatusRow(
          text =
            stringResource(
              if (state.charging) Res.string.camera_mode_battery_charging else Res.string.camera_mode_battery,
              battery,
            ),
          icon = painterResource(Res.drawable.battery),
        )
      }
      // The caution hint appears only when a battery level is known and it is not charging. For
      // example, battery 40 with charging false shows both rows, while charging true shows only
      // the status row.
      if (battery != null && !state.charging) {
        HintRow(
          text = stringResource(Res.string.camera_mode_battery_hint),
          icon = painterResource(Res.drawable.battery),
          color = colors.caution,
          modifier = Modifier.widthIn(max = LayoutSizes.readableWidth),
        )
      }
      // Stop calls onStop directly and does not touch the idle timer.
      ActionButton(
        text = stringResource(Res.string.camera_mode_stop),
        onClick = onStop,
        variant = ButtonVariant.Danger,
      )
    }
    // Declared after the column inside the same Box, so it is drawn on top of all panel content.
    if (overlayVisible.value) {
      // Dim overlay, inset by the border width so the border stays visible.
      Box(
        modifier = Modifier.fillMaxSize().padding(contentPadding).background(Color.Black.copy(alpha = 0.92f)),
        contentAlignment = Alignment.Center,
      ) {
        // The two lines sit centered in the overlay with the theme's tight gap between them.
        Column(
          verticalArrangement = Arrangement.spacedBy(spacing.tightGap, Alignment.CenterVertically),
          horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          Text(
            text = stringResource(Res.string.camera_mode_headline),
            color = Color.White,
            style = MaterialTheme.typography.titleMedium,
          )
          Text(
            text = stringResource(Res.string.camera_mode_wake_hint),
            color = Color.White,
            style = MaterialTheme.typography.bodyMedium,
          )
        }
      }
    }
  }
}

/** Width of the panel border; the dim overlay is inset by the same amount. */
private val contentPadding = LayoutSizes.borderWidth
