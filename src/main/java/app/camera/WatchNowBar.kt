/*
 * Draws the live-viewing controls for the camera screen, using only the parameters passed in and
 * theme values read from composition locals. WatchNowToggle picks one of two forms based on
 * audioOn. When audio is on, it shows an elevated panel that passes its data and callbacks to
 * WatchNowPanel. When audio is off, it shows a small tappable box holding an indicator bar.
 * WatchNowActions builds a full-width block with an icon, a headline, a subtitle and a pair of
 * buttons, all chosen from the talking, videoOn and audioOn flags. The caller owns those flags, so
 * the UI changes only when the caller updates them in response to the callbacks.
 */
package app.camera

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.androidlink.drawables.watchNowIcon
import app.androidlink.strings.StringResourcesPrimary
import app.ui.theme.LayoutSizes
import app.ui.widgets.ButtonStyle
import app.ui.widgets.pressable
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

val DefaultPadding = LayoutSizes.DefaultPadding

/**
 * ContentStart takes the indicator size's width and ContentEnd takes its height; together they
 * size the bar shown while audio is off.
 */
val ContentStart = LayoutSizes.WatchNowIndicatorSize.width
val ContentEnd = LayoutSizes.WatchNowIndicatorSize.height

/**
 * audioOn alone chooses the branch. title and videoOn only reach the panel branch, and onStop is
 * only wired when audio is on. The caller's modifier goes on the outer element of whichever branch
 * is drawn.
 */
@Composable
fun WatchNowToggle(
    viewer: String,
    title: String?,
    videoOn: Boolean,
    audioOn: Boolean,
    onToggle: () -> Unit,
    onStop: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = app.ui.theme.LocalCustomColorScheme.current
    val dimens = app.ui.theme.LocalCustomSpacing.current
    val shapes = app.ui.theme.LocalCustomShapes.current

    if (audioOn) {
        Surface(
            modifier = modifier
                .padding(dimens.paddingXLarge)
                .shadow(dimens.paddingXLarge, shapes.panel),
            shape = shapes.panel,
            color = colors.surfaceLight,
            contentColor = colors.backgroundLight
        ) {
            WatchNowPanel(
                dimens = dimens,
                onToggle = onToggle,
                viewer = viewer,
                title = title,
                videoOn = videoOn,
                colors = colors,
                onStop = onStop
            )
        }
    } else {
        // The string is resolved here because stringResource is composable and the semantics block
        // below is not.
        val audioTooltip = stringResource(StringResourcesPrimary.CameraTapToEnableAudio)

        // Clipping comes before pressable in the chain, so anything drawn after it is bounded by
        // shapes.panel. With CenterEnd alignment, the indicator sits against the box's end edge.
        Box(
            modifier = modifier
                .size(LayoutSizes.MediumLarge)
                .clip(shapes.panel)
                .pressable(
                    role = Role.Button,
                    onClick = onToggle
                )
                .semantics {
                    // The box has no visible text, so this description is the only label screen
                    // readers get for the toggle.
                    contentDescription = audioTooltip
                },
            contentAlignment = Alignment.CenterEnd
        ) {
            // Small indicator shown while audio is off
            Box(
                modifier = Modifier
                    .width(ContentStart)
                    .height(ContentEnd)
                    .background(colors.primary, shapes.indicator)
            )
        }
    }
}

/**
 * When talking is true it overrides the other flags, for both the text and the buttons shown.
 */
@Composable
fun WatchNowActions(
    viewer: String,
    videoOn: Boolean,
    audioOn: Boolean,
    talking: Boolean,
    onStart: () -> Unit,
    onStop: () -> Unit,
    onKeep: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = app.ui.theme.LocalCustomColorScheme.current
    val dimens = app.ui.theme.LocalCustomSpacing.current

    // Background is set before the inset padding, so the card colour extends behind the navigation
    // bar. The inner padding then adds spacing on top of the inset.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.cardBackgroundDark)
            .navigationBarsPadding()
            .padding(dimens.paddingLarge),
        verticalArrangement = Arrangement.spacedBy(
            dimens.paddingMedium
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val shapes = app.ui.theme.LocalCustomShapes.current
        Box(
            modifier = Modifier
                .size(LayoutSizes.FullScreenPadding)
                .background(
                    colors.primaryContainer,
                    shapes.iconContainer
                ),
            contentAlignment = Alignment.Center
        ) {
            // The icon is decorative; the headline text below carries its meaning.
            Icon(
                painter = painterResource(watchNowIcon),
                contentDescription = null,
                modifier = Modifier
                    .size(dimens.iconSmall),
                tint = colors.primary
            )
        }
        // Branches are checked in order and the first match wins. For example, talking=true,
        // videoOn=true, audioOn=false gives the second branch. talking=false with videoOn=false
        // falls to else, whatever audioOn is.
        Text(
            text = when {
                talking && videoOn && audioOn -> stringResource(
                    StringResourcesPrimary.CameraViewingAllViaDirectWithViewer,
                    viewer
                )

                talking && videoOn -> stringResource(
                    StringResourcesPrimary.CameraLiveViewAndTalkViaDirect,
                    viewer
                )

                talking -> stringResource(
                    StringResourcesPrimary.CameraTalkingOnlyViaDirect,
                    viewer
                )

                videoOn && audioOn -> stringResource(StringResourcesPrimary.CameraViewingAllViaDirect)
                videoOn -> stringResource(StringResourcesPrimary.CameraViewWithViaDirect)
                else -> stringResource(StringResourcesPrimary.CameraTalkWithViaDirect)
            },
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )
        // Any talking state shows the auto-muted notice. Otherwise, videoOn=true with
        // audioOn=false selects CameraTheir.
        Text(
            text = when {
                talking -> stringResource(StringResourcesPrimary.CameraMicsAutoMuted)
                videoOn && audioOn -> stringResource(
                    StringResourcesPrimary.CameraYou,
                    viewer
                )

                videoOn -> stringResource(
                    StringResourcesPrimary.CameraTheir,
                    viewer
                )

                else -> stringResource(
                    StringResourcesPrimary.CameraYour,
                    viewer
                )
            },
            modifier = Modifier
                .widthIn(max = LayoutSizes.TextMaxWidth),
            color = colors.textSecondaryLight,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                dimens.paddingXLarge
            )
        ) {
            // onStop is wired in both branches, while onStart appears only when talking and onKeep
            // only when not.
            if (talking) {
                app.ui.widgets.Button(
                    style = ButtonStyle.Tonal,
                    onClick = onStop,
                    label = stringResource(StringResourcesPrimary.CameraTalkingStopAction)
                )
                app.ui.widgets.Button(
                    style = ButtonStyle.Primary,
                    onClick = onStart,
                    label = stringResource(StringResourcesPrimary.CameraTalkingStartAction)
                )
            } else {
                app.ui.widgets.Button(
                    style = ButtonStyle.Tonal,
                    onClick = onKeep,
                    label = stringResource(StringResourcesPrimary.CameraKeepAudio)
                )
                app.ui.widgets.Button(
                    style = ButtonStyle.Danger,
                    onClick = onStop,
                    label = stringResource(StringResourcesPrimary.CameraStopTalking)
                )
            }
        }
    }
}
