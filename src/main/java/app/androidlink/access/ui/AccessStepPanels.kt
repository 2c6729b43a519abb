/*
 * Renders a feature's setup screen from a FeatureSettings value and passes user actions up as
 * FeatureSetupEvent values through the callback, without changing any state itself. StepContent
 * chooses the step by the ordinal of state.phase: a summary with SetupOptions, or a permissions
 * step with SetupPermissions. PermissionDetails draws one PermissionRow as a title, a subtitle of
 * feature names and status-driven controls. LabeledText supplies the heading-and-message pair that
 * opens each step.
 */
package app.androidlink.access.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.androidlink.strings.SoundStrings
import app.androidlink.dispatch.FeatureSettings
import app.androidlink.dispatch.PermissionRow
import app.ui.theme.DynamicColorTheme
import app.ui.widgets.BadgeTone
import app.ui.widgets.ButtonStyle
import app.ui.widgets.showBadge
import app.ui.widgets.showButton
import app.ui.widgets.showSurface
import access.message.Permission
import org.jetbrains.compose.resources.stringResource

@Composable
fun StepContent(state: FeatureSettings, callback: (FeatureSetupEvent) -> Unit, modifier: Modifier = Modifier) {
    val dimens = DynamicColorTheme.dimens.current
    // The column fills the available width but is capped at 520 dp, so on wide screens the content
    // keeps a readable width.
    Column(
        modifier = modifier.widthIn(max = 520.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(dimens.spacing),
    ) {
        // Branching on the ordinal ties each step to the declaration order of the phase enum: 0 is
        // the summary and 1 is the permissions step. Any other ordinal throws
        // NoWhenBranchMatchedException during composition.
        when (state.phase.ordinal) {
            0 -> {
                // The summary message is a format resource filled with the feature name and then a
                // second resolved string, so summaryMessage must accept two arguments in that
                // order.
                LabeledText(
                    stringResource(SoundStrings.summaryTitle),
                    stringResource(
                        SoundStrings.summaryMessage,
                        state.name,
                        stringResource(SoundStrings.summaryMessageDetail),
                    ),
                )
                showSurface(modifier = Modifier.fillMaxWidth()) { SetupOptions(state, callback) }
                state.flag?.let {
                    showSurface(modifier = Modifier.fillMaxWidth()) {}
                }
                state.other?.let {
                    showSurface(modifier = Modifier.fillMaxWidth()) {}
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // Both steps go on with Continue: the summary to the permissions, these past the step.
                    showButton(
                        onClick = { callback(FeatureSetupEvent.Continue) },
                        text = stringResource(SoundStrings.summaryAction),
                        style = ButtonStyle.Primary,
                    )
                }
            }

            1 -> {
                LabeledText(stringResource(SoundStrings.setupTitle), stringResource(SoundStrings.setupMessage))
                // The permission rows come from SetupPermissions, and their Allow or Skip taps
                // reach the same callback as this Continue button.
                showSurface(modifier = Modifier.fillMaxWidth()) { SetupPermissions(state, callback) }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    showButton(
                        onClick = { callback(FeatureSetupEvent.Continue) },
                        text = stringResource(SoundStrings.setupAction),
                        style = ButtonStyle.Primary,
                    )
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}

@Composable
fun LabeledText(label: String, text: String) {
    val dimens = DynamicColorTheme.dimens.current
    // The message uses the theme's muted colour and a smaller body style, so it reads as secondary
    // to the headline above it.
    Column(verticalArrangement = Arrangement.spacedBy(dimens.spacingSmall)) {
        Text(label, style = MaterialTheme.typography.headlineSmall)
        Text(text, color = DynamicColorTheme.colors.current.mutedText, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
fun PermissionDetails(row: PermissionRow, callback: (FeatureSetupEvent) -> Unit) {
    val dimens = DynamicColorTheme.dimens.current
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = dimens.spacing, vertical = dimens.spacingMedium),
        horizontalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val permission = row.permission
        // Weight 1f lets the text column take the leftover width, so the badge and buttons at the
        // end of the row keep their natural size.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // Title resources follow the declaration order of Permission
            val title = stringResource(
                when (permission.ordinal) {
                    // Only ordinals 0 to 7 have a title resource; any other Permission ordinal
                    // throws while composing.
                    0 -> SoundStrings.permissionTitle0
                    1 -> SoundStrings.permissionTitle1
                    2 -> SoundStrings.permissionTitle2
                    3 -> SoundStrings.permissionTitle3
                    4 -> SoundStrings.permissionTitle4
                    5 -> SoundStrings.permissionTitle5
                    6 -> SoundStrings.permissionTitle6
                    7 -> SoundStrings.permissionTitle7
                    else -> throw NoWhenBranchMatchedException()
                }
            )
            Text(title, style = MaterialTheme.typography.bodyLarge)
            val featureNames = row.features.map { stringResource(featureName(it)) }
            // Feature names equal to the permission title are dropped so the subtitle does not
            // repeat the heading. For example, features resolving to [Title, Sync] leave only
            // "Sync".
            val features = featureNames.filter { it != title }
            val screenCaptureNote = stringResource(SoundStrings.screenCaptureNote)
            // Only ScreenCapture carries the extra note; every other permission gets null here.
            val note = if (permission != Permission.ScreenCapture) null else screenCaptureNote
            val featureList = features.joinToString(", ")
            // An empty feature list is turned into null so that listOfNotNull drops it. With no
            // features and no note the subtitle is empty, and the Text below is not drawn.
            val subtitle = joinParts(listOfNotNull(if (featureList.isNotEmpty()) featureList else null, note))
            if (subtitle.isNotEmpty()) {
                Text(subtitle, color = DynamicColorTheme.colors.current.mutedText, style = MaterialTheme.typography.bodySmall)
            }
        }
        // Permissions in this fixed set get the settings label on their action button; every other
        // permission gets the grant label.
        val actionLabel = stringResource(
            if (permission in setOf(Permission.NotificationAccess, Permission.AllFiles, Permission.Accessibility, Permission.ScreenRecording, Permission.MacAccessibility, Permission.FileProvider)) SoundStrings.settingsActionLabel else SoundStrings.grantActionLabel
        )
        // Status ordinal 0 shows only a ready badge, 1 offers Skip and Allow, and 2 shows a
        // blocked badge with Allow still available. Any other ordinal throws.
        when (row.status.ordinal) {
            0 -> showBadge(stringResource(SoundStrings.statusReadyLabel), tone = BadgeTone.Primary)

            1 -> {
                // Skip uses the quiet style and is placed before the tonal Allow button, so the
                // grant action stays at the row's end. Both events carry this row's permission.
                showButton(
                    onClick = { callback(FeatureSetupEvent.Skip(row.permission)) },
                    text = stringResource(SoundStrings.secondaryActionLabel),
                    style = ButtonStyle.Quiet,
                )
                showButton(
                    onClick = { callback(FeatureSetupEvent.Allow(row.permission)) },
                    text = actionLabel,
                    style = ButtonStyle.Tonal,
                )
            }

            2 -> {
                showBadge(stringResource(SoundStrings.statusBlockedLabel))
                // A blocked row still offers Allow, in the lighter Ghost style, so the user can
                // retry from the same row.
                showButton(
                    onClick = { callback(FeatureSetupEvent.Allow(row.permission)) },
                    text = actionLabel,
                    style = ButtonStyle.Ghost,
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
