package app.androidlink.phonehome

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import androidx.compose.ui.materializeModifier
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import androidx.compose.foundation.layout.LayoutWeightElement
import badges.LevelBadge
import branches.BranchErrors
import app.display2.Availability
import relay.RelayNotes
import status.StatusDot
import statusui.StatusViews
import strings.CommonStrings
import strings.LinkStrings
import theme.AppColors
import app.ui.theme.Dimens
import theme.ThemeLocals
import widgets.ActionState
import app.ui.widgets.ButtonStyle
import widgets.Widgets

/**
 * Content of one Mac's list row: status dot, title, status line and, when [showActions] is set,
 * a badge plus the primary/secondary action buttons.
 */
class LinkListRow(
    @JvmField val row: MacRow,
    @JvmField val dimens: Dimens,
    @JvmField val onPrimaryAction: Function1<Any?, Any?>,
    @JvmField val onSecondaryAction: Function1<Any?, Any?>,
    @JvmField val showActions: Boolean,
    @JvmField val primaryState: ActionState,
    @JvmField val buttonMinWidth: Float,
    @JvmField val secondaryState: ActionState,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val row = this.row
            val name = row.name
            val availability = row.availability
            val status = row.status
            val state = row.state
            val localTypography = LocalTypography
            s0.l3_2.b(name, null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0,
                    (composer.consume(localTypography) as Typography).j, composer, 0, 24960, 110590)
            val statusColor = StatusViews.statusColor(composer)
            val isActive = state == MacLinkActive
            val dot = StatusDot.of(isActive, status, statusColor)
            val centerVertically = Alignment.CenterVertically
            val measurePolicy = rowMeasurePolicy(Arrangement.spacedBy(dimens.rowSpacing), centerVertically, composer, 48)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val modifierCompanion = Modifier
            val rowModifier = composer.materializeModifier(modifierCompanion)
            val nodeFactory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only when composer.inserting is set or the value read back differs
            // from keyHash.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(rowModifier, setModifier)
            StatusViews.Dot(dot, null, 0.0f, composer, 0, 6)
            val title = row.name
            val active = state == MacLinkActive
            val subtitle: String?
            if (!active && state != MacLinkQuiet) {
                if (state == MacLinkNotice) {
                    composer.startReplaceGroup(1708178467)
                    subtitle = stringResource(CommonStrings.notice.value as StringResource, composer, 0)
                    composer.endReplaceGroup()
                } else if (state is MacLinkSleeping) {
                    composer.startReplaceGroup(1414005651)
                    val reason = state.reason
                    val ordinal = reason.ordinal
                    // Ordinals 0 and 1 lose their label whenever status is non-null, and ordinals
                    // 2 and 3 always keep it. Any other ordinal throws, so a new reason value
                    // needs one of these branches.
                    if (ordinal != 0 && ordinal != 1) {
                        if (ordinal != 2 && ordinal != 3) {
                            throw BranchErrors.unmatched(1708181071, composer, false)
                        }
                        composer.startReplaceGroup(1708188536)
                        subtitle = SleepReasonText.label(reason, title, composer)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1708186097)
                        var text: String? = SleepReasonText.label(reason, title, composer)
                        // A detailed status already tells the story for these reasons.
                        if (status != null) {
                            text = null
                        }
                        subtitle = text
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                } else {
                    if (state != MacLinkNamedNotice) {
                        throw BranchErrors.unmatched(1708174965, composer, false)
                    }
                    composer.startReplaceGroup(1708190897)
                    subtitle = stringResource(LinkStrings.namedNotice.value as StringResource, arrayOf<Any?>(title), composer)
                    composer.endReplaceGroup()
                }
            } else {
                composer.startReplaceGroup(1413887943)
                composer.endReplaceGroup()
                subtitle = null
            }
            // A non-null subtitle replaces the status label and takes the row's leftover width
            // through a weight of 1.
            if (subtitle != null) {
                composer.startReplaceGroup(-358680729)
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                // fill is false, so the text may use less than its weighted share of width.
                val weight = LayoutWeightElement(1.0f, false)
                val style = (composer.consume(localTypography) as Typography).k_3
                s0.l3_2.b(subtitle, weight, (composer.consume(ThemeLocals.LocalAppColors) as AppColors).secondaryText, 0L, null,
                        0L, null, null, 0L, 2, false, 2, 0, style, composer, 0, 24960, 110584)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-358354175)
                StatusViews.Label(dot, null, 0L, (composer.consume(localTypography) as Typography).k_3, composer, 0, 6)
                composer.endReplaceGroup()
            }
            val showActions = this.showActions
            // The badge shares the showActions switch with the buttons, so it never appears
            // without them.
            if (showActions) {
                composer.startReplaceGroup(1235370160)
                LevelBadge.Badge(row.badgeLevel, row.badgeState, 0L, composer, 0)
            } else {
                composer.startReplaceGroup(-366058109)
            }
            composer.endReplaceGroup()
            composer.endNode()
            // Primary depends on showActions alone, while secondary also needs
            // row.hasSecondaryAction. With neither, the whole button row below is skipped.
            val primary: Function1<Any?, Any?>? = if (showActions) onPrimaryAction else null
            var secondary: Function1<Any?, Any?>? = null
            if (showActions && row.hasSecondaryAction) {
                secondary = onSecondaryAction
            }
            if (primary == null && secondary == null) {
                composer.startReplaceGroup(-2064436121)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-2056347229)
                val spacing = Dimens.actionSpacing
                val buttonsModifier = modifierCompanion.padding(top = spacing)
                val buttonsPolicy = rowMeasurePolicy(Arrangement.spacedBy(spacing), j1.c_2.v, composer, 0)
                val buttonsKeyHash = composer.compoundKeyHash
                val buttonsLocalMap = composer.currentCompositionLocalMap
                val buttonsRowModifier = composer.materializeModifier(buttonsModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(buttonsPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(buttonsLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != buttonsKeyHash) {
                    composer.updateRememberedValue(buttonsKeyHash)
                    composer.apply(buttonsKeyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(buttonsRowModifier, setModifier)
                val tonal = ButtonStyle.Tonal
                val minWidth = this.buttonMinWidth
                val empty = Composer.Empty
                if (primary != null) {
                    composer.startReplaceGroup(-687256908)
                    val label = stringResource(LinkStrings.primaryAction.value as StringResource, composer, 0)
                    // The primary button is enabled only for Available. A Relayed Mac still shows
                    // it, disabled, with the relayed hint drawn below the buttons.
                    val enabled = availability == Availability.Available
                    val primaryState = this.primaryState
                    val busy = primaryState.isBusy()
                    // A fresh RowActionClick replaces onClick when any of the checks on state,
                    // callback or row is true, or when the value read is the empty marker.
                    // Otherwise the value from composer.rememberedValue is passed on as it is.
                    val invalid = composer.changed(primaryState) or composer.changed(primary) or composer.changedInstance(row)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === empty) {
                        // The last argument tells the primary click (1) from the secondary one
                        // (2). Both take the same three inputs.
                        onClick = RowActionClick(primaryState, primary, row, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    Widgets.ActionButton(minWidth, 3072, 276, onClick as Function0<Any?>, null, label, tonal, null, composer,
                            enabled, busy)
                } else {
                    composer.startReplaceGroup(-695495096)
                }
                composer.endReplaceGroup()
                if (secondary != null) {
                    composer.startReplaceGroup(-686738092)
                    val label = stringResource(LinkStrings.secondaryAction.value as StringResource, composer, 0)
                    val secondaryState = this.secondaryState
                    val invalid = composer.changed(secondaryState) or composer.changed(secondary) or composer.changedInstance(row)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === empty) {
                        onClick = RowActionClick(secondaryState, secondary, row, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    Widgets.ActionButton(minWidth, 3072, 308, onClick as Function0<Any?>, null, label, tonal, null, composer,
                            false, secondaryState.isBusy())
                } else {
                    composer.startReplaceGroup(-695495096)
                }
                composer.endReplaceGroup()
                composer.endNode()
                composer.endReplaceGroup()
            }
            // The hint needs both a primary button, which itself needs showActions, and Relayed
            // availability.
            if (primary != null && availability == Availability.Relayed) {
                composer.startReplaceGroup(626441102)
                RelayNotes.RelayedHint(0, 0,
                        modifierCompanion.padding(top = Dimens.hintSpacing),
                        composer)
            } else {
                composer.startReplaceGroup(-2064436121)
            }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
