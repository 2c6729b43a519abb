/*
 * Draws the Mac volume card and the sound picker card, and picks status icons for the sound panel.
 * macSoundCard turns a VolumeKeysPanelUiState into one shown value, 0 when muted. It uses that
 * value for the label, the accessibility description, the bar fill and the icon tint, so all four
 * stay in step. soundPickerList just wraps SoundPickerContent in a padded, full-width surface and
 * passes the enabled flag and the pick callback through. statusColor maps a VolumeState to a
 * drawable and needs no composition.
 */
package qa

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.androidlink.strings.StringResourceIndexAlt
import app.ui.theme.DynamicColorTheme
import app.ui.theme.LayoutSizes
import app.ui.widgets.showSurface
import app.designsystem.icons.IconResources
import app.designsystem.icons.ResourceRegistry
import app.androidlink.dispatch.SoundPickerContent
import app.volume.MacSound
import app.volume.VolumeState
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import app.androidlink.phonehome.DevicePreviews

object SoundPanelUi {
    /**
     * A composable lambda kept as one instance, so its DevicePreviews(5) content is built once.
     * The integer is the group key the Compose runtime uses to identify it.
     */
    val soundPanelModifier: ComposableLambda = composableLambdaInstance(-680315729, false, DevicePreviews(5))

    @Composable
    fun macSoundCard(
        state: VolumeKeysPanelUiState,
        @Suppress("UNUSED_PARAMETER") modifier: Modifier,
    ) {
        val dimens = DynamicColorTheme.LocalDimens.current
        val colors = DynamicColorTheme.LocalColors.current
        // Muting overrides the stored level: level 40 with muted true gives 0, so the label reads
        // 0 and the bar is empty.
        val value = if (state.muted) 0 else state.level
        // The formatted string takes the Mac name and then the shown value. It is both the visible
        // text and the row's content description, so the screen and a screen reader report the
        // same thing.
        val title = stringResource(StringResourceIndexAlt.messageFilterOtherApps.value, state.mac, value)
        Row(
            modifier = Modifier.semantics { contentDescription = title },
            horizontalArrangement = Arrangement.spacedBy(dimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .background(colors.container, DynamicColorTheme.LocalShapes.current.cornerShape)
                    .padding(horizontal = dimens.contentPadding, vertical = dimens.itemSpacing),
                color = colors.onContainer,
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium,
            )
            Column(
                modifier = Modifier
                    .width(LayoutSizes.panelWidth)
                    .background(colors.onContainer, DynamicColorTheme.LocalShapes.current.cornerShape)
                    .padding(dimens.itemSpacing),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Bottom-centre alignment pins the fill and the icon to the bar's base, so the
                // fill grows upward. With value 40, the fill takes 0.4 of barHeight.
                Box(
                    modifier = Modifier
                        .width(LayoutSizes.barWidth)
                        .height(LayoutSizes.barHeight)
                        .clip(DynamicColorTheme.LocalShapes.current.cornerShape)
                        .background(colors.track),
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    // Filled part of the bar, proportional to the volume level
                    Box(
                        Modifier
                            .fillMaxWidth(1f)
                            .fillMaxHeight(value / 100f)
                            .clip(DynamicColorTheme.LocalShapes.current.cornerShape)
                            .background(MaterialTheme.colorScheme.primary),
                    )
                    // The icon sits at the bottom of the bar, over the fill. Above 15 (for example
                    // 16) it is tinted onPrimary; at 15 or below it uses the container colour.
                    Icon(
                        painter = painterResource(ResourceRegistry.getVolumeIcon()),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(bottom = dimens.contentPadding)
                            .size(LayoutSizes.iconSize),
                        tint = if (value > 15) MaterialTheme.colorScheme.onPrimary else colors.container,
                    )
                }
            }
        }
    }

    /**
     * onPick can receive null as well as a MacSound. Both onPick and pickerEnabled go straight to
     * SoundPickerContent.
     */
    @Composable
    fun soundPickerList(
        pickerEnabled: Boolean,
        onPick: (MacSound?) -> Unit,
        modifier: Modifier,
    ) {
        val dimens = DynamicColorTheme.LocalDimens.current
        showSurface(
            modifier.fillMaxWidth(1f),
            contentPadding = PaddingValues(dimens.cardPadding),
        ) {
            SoundPickerContent(dimens, onPick, pickerEnabled)
        }
    }

    /**
     * Maps by ordinal, not by name, so reordering the VolumeState entries changes the result.
     * Ordinals 0, 4 and 5 share one icon, 1 and 2 share another, and 3 has its own. A higher
     * ordinal throws NoWhenBranchMatchedException.
     */
    fun statusColor(state: VolumeState): DrawableResource =
        when (state.ordinal) {
            0, 4, 5 -> IconResources.iconResource2.value
            1, 2 -> ResourceRegistry.getResourceEntry36()
            3 -> ResourceRegistry.getResourceEntry27()
            else -> throw NoWhenBranchMatchedException()
        }
}
