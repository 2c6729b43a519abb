/*
 * Renders a permissions screen as composable functions driven by an explicit Composer.
 * PermissionList lays out a column with a PermissionScaffold card at the top and one
 * PermissionGroupSection per group below it, and can split the groups into two columns. Each
 * section picks its title from the header entry and passes its rows on through GroupContent, while
 * PermissionCard turns one row into a list item whose labels come from resolveLabels and
 * resolveCategoryLabels. Every composable follows the same pattern: open a restart group, fold
 * per-parameter change bits into a flags word, then either run the body or skip to the group end,
 * and finally register a restart block that calls itself with bit 0 of changed set. Start and end
 * calls on the composer must stay paired and in the same order on every pass.
 */
package app.androidlink.permissions.ui

import androidx.compose.foundation.layout.d
import app.disclosure.PermissionEventLambda
import callbacks.ProducerLambda
import com.google.android.gms.internal.measurement.d0_2
import components.ListItems
import components.Sections
import access.message.Feature
import access.message.PermissionRequest
import drawables.AppIcons
import errors.GroupErrors
import lambdas.ComposableLambda
import layout.Arrangements
import layout.Columns
import layout.RowModifiers
import layout.Rows
import material.IconViews
import material.Surfaces
import node.NodeSetters
import permissions.Denied
import app.disclosure.DeviceBatteryItem
import app.disclosure.DeviceItem
import app.disclosure.DeviceNotificationsItem
import app.disclosure.FeatureItem
import permissions.Granted
import permissions.LinkPhase
import app.disclosure.LinkedMac
import permissions.LinkingHeader
import permissions.MacHeader
import app.disclosure.MacPermission
import permissions.OtherDeviceItem
import app.disclosure.PermissionEntry
import app.disclosure.PermissionGroup
import app.disclosure.PermissionRow
import app.disclosure.PermissionsUiState
import app.disclosure.PhonePermission
import permissions.RowTrailingContent
import permissions.Waiting
import resources.ImageResource
import resources.PainterResources
import runtime.Composer
import runtime.ComposerSlots
import runtime.MutableState
import runtime.RuntimeUtils
import sections.GroupContent
import slots.LeadingContent
import slots.SurfaceContent
import strings.DeviceStrings
import strings.PermissionStrings
import texts.ResourceStrings
import app.ui.theme.ColorSchemeState
import theme.ControlDimens
import app.ui.theme.Dimens
import app.ui.theme.DynamicColorTheme
import app.ui.theme.ThemeDimens
import ticker.SecondsTicker
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier
import ui.Modifier
import updater.KeyHashUpdater

/**
 * Shows one permission row as a list item with a title, an optional detail line, a leading icon
 * and a trailing action. Unlike the other composables here, it compares every parameter on every
 * call, even when the caller's changed bits already cover it.
 */
fun PermissionCard(row: PermissionRow, onEvent: PermissionEventLambda, enabled: Boolean, composer: Composer, changed: Int) {
    composer.startRestartGroup(1552301895)
    // Each parameter gets its own slot in flags: row uses 2 (unchanged) or 4 (changed), onEvent
    // uses 16 or 32, and enabled uses 128 or 256. onEvent is compared by instance and the other
    // two by value, and the caller's changed bits are ORed in as they are.
    val flags = (if (composer.changed(row)) 4 else 2) or changed or (if (composer.changedInstance(onEvent)) 32 else 16) or (if (composer.changed(enabled)) 256 else 128)
    // The second argument is false only when the masked bits equal 146, meaning the unchanged bits
    // 2, 16 and 128 are all set and bit 0 is clear. For example, with changed = 0 and nothing
    // different, flags = 146, so the body is skipped via skipToGroupEnd. The restart block sets
    // bit 0, which makes the masked value differ from 146.
    if (composer.shouldExecute(flags and 1, (flags and 0x93) != 146)) {
        // The labels depend only on row.entry. For FeatureItem entries the description is an empty
        // string, which the non-waiting branch turns into no detail line.
        val labels = resolveLabels(row.entry, composer)
        val title = labels.first
        val description = labels.second
        val iconRes = labels.third
        // Read from the theme on every execution, but only used by the trailing action.
        val trailingSize = (composer.consume(DynamicColorTheme.controlDimens) as ControlDimens).trailingSize

        val detail: String?
        if (row.status == Waiting) {
            // Waiting rows get their own replaceable group, so the remembered ticker slot exists
            // only on this path. The other branch opens an empty group under a different key.
            composer.startReplaceableGroup(1408478274)
            val countdown = PermissionStrings.waitingCountdown.value
            val timerState = 0
            // The ticker is created on the first pass, when the slot is still empty, and is reused
            // after that, so recomposition does not restart the elapsed count.
            var timerRef = composer.rememberedValue()
            if (timerRef == ComposerSlots.Empty) {
                timerRef = SecondsTicker(2, null, 1)
                composer.updateRememberedValue(timerRef)
            }

            // Elapsed time shown as minutes:seconds
            val sec = RuntimeUtils.produceState(timerRef as ProducerLambda, timerState, composer).value as Number
            // Worked example: 125 seconds gives minutes 2 and seconds "05", so the text is "2:05".
            // Minutes are not wrapped into hours, so 3600 seconds shows as "60:00".
            val minutes = sec.toInt() / 60
            val seconds = (sec.toInt() % 60).toString().padStart(2, '0')
            // The countdown resource receives the single m:ss string as its only format argument.
            detail = ResourceStrings.formattedStringResource(countdown, arrayOf<Any>(minutes.toString() + ":" + seconds), composer)

            composer.end(false)
        } else {
            // The empty group keeps this branch's group structure parallel to the waiting branch,
            // so the composer sees a group either way.
            composer.startReplaceableGroup(1408482423)
            composer.end(false)
            // An empty description leaves detail null, so the list item shows only the title.
            detail = if (description.isEmpty()) null else description
        }

        // The leading slot captures iconRes together with 24. The action slot captures enabled,
        // row, onEvent and trailingSize.
        val leading = ComposableLambda.rememberLambda(367468435, LeadingContent(24, iconRes), composer)
        val action = ComposableLambda.rememberLambda(511878130, RowTrailingContent(enabled, row, onEvent, trailingSize), composer)

        // Only title, detail, leading and action vary between rows; the other arguments are
        // constants.
        ListItems.listItem(title, null, detail, false, null, leading, action, composer, 1769472, 26)
    } else {
        composer.skipToGroupEnd()
    }
    // The restart block re-runs the card with the same arguments and bit 0 set, which forces the
    // body to execute.
    composer.endRestartGroup()?.block = { c, _ -> PermissionCard(row, onEvent, enabled, c, changed or 1) }
}

/**
 * Renders one group as a titled section. Its content receives the selected flag, a toggle state,
 * the header, the colors, the group and onEvent. A parameter is compared only when the caller's
 * bits for its slot are zero, so a caller such as PermissionList can pass known bits and skip
 * those comparisons.
 */
fun PermissionGroupSection(group: PermissionGroup, onEvent: PermissionEventLambda, enabled: Boolean, composer: Composer, changed: Int) {
    composer.startRestartGroup(70756284)
    var flags = if ((changed and 6) == 0) (if (composer.changedInstance(group)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        flags = flags or (if (composer.changedInstance(onEvent)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        flags = flags or (if (composer.changed(enabled)) 256 else 128)
    }
    if (composer.shouldExecute(flags and 1, (flags and 0x93) != 146)) {
        val entry = group.header
        val items = group.rows
        val dynamicColors = (composer.consume(DynamicColorTheme.colors) as ColorSchemeState)

        // Selected only when the header allows it and every row is granted
        val selected = entry.isConnected() && items.isNotEmpty() && items.all { it.status.isGranted() }

        // The toggle state is keyed on the header entry. It is recreated from enabled on first
        // composition or when the entry changes. If only enabled changes for the same entry, the
        // existing state keeps its current value.
        val changedEntry = composer.changed(entry)
        var slot = composer.rememberedValue()
        if (changedEntry || slot == ComposerSlots.Empty) {
            slot = RuntimeUtils.mutableStateOf(enabled)
            composer.updateRememberedValue(slot)
        }
        val toggle = slot as MutableState

        val title: String
        // The three header objects map to fixed titles, and each branch has its own group key.
        // DeviceItem and OtherDeviceItem both format the same device title with the entry's name.
        // Any other header kind throws, so a new header type needs a branch here.
        when {
            entry == MacHeader -> {
                composer.startReplaceableGroup(1020362834)
                title = ResourceStrings.stringResource(PermissionStrings.macHeaderTitle.value, composer, 0)
                composer.end(false)
            }
            entry == LinkingHeader -> {
                composer.startReplaceableGroup(1020365524)
                title = ResourceStrings.stringResource(PermissionStrings.linkingHeaderTitle.value, composer, 0)
                composer.end(false)
            }
            entry == LinkPhase -> {
                composer.startReplaceableGroup(1020368309)
                title = ResourceStrings.stringResource(PermissionStrings.linkPhaseTitle.value, composer, 0)
                composer.end(false)
            }
            entry is DeviceItem -> {
                composer.startReplaceableGroup(1020371094)
                title = ResourceStrings.formattedStringResource(PermissionStrings.deviceHeaderTitle.value, arrayOf<Any>(entry.name), composer)
                composer.end(false)
            }
            entry is OtherDeviceItem -> {
                composer.startReplaceableGroup(1020373814)
                title = ResourceStrings.formattedStringResource(PermissionStrings.deviceHeaderTitle.value, arrayOf<Any>(entry.name), composer)
                composer.end(false)
            }
            else -> {
                throw GroupErrors.noBranchMatched(1020361788, composer, false)
            }
        }

        // Every value the section body needs is captured here; title is passed separately to the
        // section.
        val content = ComposableLambda.rememberLambda(-1915208162, GroupContent(selected, toggle, entry, dynamicColors, group, onEvent), composer)
        Sections.section(title, null, content, composer, 384, 2)
    } else {
        composer.skipToGroupEnd()
    }
    composer.endRestartGroup()?.block = { c, _ -> PermissionGroupSection(group, onEvent, enabled, c, changed or 1) }
}

/**
 * Draws the permission icon, tinted with the color scheme's muted text color. Note that changed
 * and mask come first in this signature, unlike the other composables here.
 */
fun PermissionIcon(changed: Int, mask: Int, modifier: Modifier, contentDescription: String, composer: Composer) {
    composer.startRestartGroup(1620865604)
    // contentDescription uses the 2/4 slot and modifier uses the 16/32 slot.
    var flags = if ((changed and 6) == 0) (if (composer.changed(contentDescription)) 4 else 2) or changed else changed

    // Bit 2 of mask means the caller left modifier at its default. In that case the slot is marked
    // 0x30 with no comparison, and the body uses EmptyModifier in place of the passed value.
    val modifierDefault = mask and 2
    if (modifierDefault != 0) {
        flags = flags or 0x30
    } else if ((changed and 0x30) == 0) {
        flags = flags or (if (composer.changed(modifier)) 32 else 16)
    }

    val finalModifier: Modifier
    // With nothing changed, contentDescription 2 plus modifier 16 gives 18, so the body is
    // skipped.
    if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
        finalModifier = if (modifierDefault != 0) EmptyModifier else modifier
        val painter = PainterResources.painterResource(AppIcons.permissionIcon(), composer, 0)
        val padding = d.i(finalModifier, 20)
        val gray = (composer.consume(DynamicColorTheme.colors) as ColorSchemeState).mutedText
        // flags shl 3 and 0x70 moves contentDescription's change bits (2 or 4) into the 16/32
        // position of the value passed to icon.
        IconViews.icon(flags shl 3 and 0x70, 0, gray, padding, contentDescription, painter, composer)
    } else {
        composer.skipToGroupEnd()
        finalModifier = modifier
    }

    // After the body has run, finalModifier is the resolved modifier (EmptyModifier when
    // defaulted). The restart reuses it together with the same mask.
    composer.endRestartGroup()?.block = { c, _ -> PermissionIcon(changed or 1, mask, finalModifier, contentDescription, c) }
}

/**
 * Wraps the screen's top card in a surface that uses the card shape and the surface and onSurface
 * colors. The content lambda is given the dimens, the state and onEvent.
 */
fun PermissionScaffold(state: PermissionsUiState, onEvent: PermissionEventLambda, composer: Composer, changed: Int) {
    composer.startRestartGroup(-1496315241)
    // state is compared by instance, so an equal but newly built state still counts as changed.
    var flags = if ((changed and 6) == 0) (if (composer.changedInstance(state)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        flags = flags or (if (composer.changedInstance(onEvent)) 32 else 16)
    }
    // With both parameters unchanged, 2 + 16 = 18, so the body is skipped.
    if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
        val dynamicColors = (composer.consume(DynamicColorTheme.colors) as ColorSchemeState)
        val layoutDimens = composer.consume(DynamicColorTheme.dimens) as Dimens
        val modifier = d.c(EmptyModifier, 1.0f)
        composer.consume(DynamicColorTheme.shapes)

        val content = ComposableLambda.rememberLambda(791687964, SurfaceContent(layoutDimens, state, onEvent, 12), composer)
        Surfaces.surface(modifier, ThemeDimens.cardShape, dynamicColors.surface, dynamicColors.onSurface, 0.0f, 0.0f, content, composer, 12582918, 112)
    } else {
        composer.skipToGroupEnd()
    }

    composer.endRestartGroup()?.block = { c, _ -> PermissionScaffold(state, onEvent, c, changed or 1) }
}

/**
 * Top-level list. Bit 8 of mask defaults columns to 1, and bit 16 defaults enabled to false.
 */
fun PermissionList(state: PermissionsUiState, onEvent: PermissionEventLambda, modifier: Modifier, columns: Int, enabled: Boolean, composer: Composer, changed: Int, mask: Int) {
    composer.startRestartGroup(894803346)
    // state is always compared here, whatever bits the caller supplied.
    var flags = (if (composer.changedInstance(state)) 4 else 2) or changed
    if ((changed and 0x30) == 0) {
        flags = flags or (if (composer.changedInstance(onEvent)) 32 else 16)
    }

    // 0x180 marks the modifier slot without comparing modifier.
    var dirty = flags or 0x180

    val maskColumns = mask and 8
    // When columns is defaulted, 0xd80 (0x180 | 0xc00) marks both the modifier and columns slots.
    if (maskColumns != 0) dirty = flags or 0xd80
    else if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.changed(columns)) 2048 else 1024)

    val maskEnabled = mask and 16
    if (maskEnabled != 0) dirty = dirty or 0x6000
    else if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.changed(enabled)) 16384 else 8192)

    var finalColumns = columns
    var finalEnabled = enabled
    val mod: Modifier
    // 0x2493 selects bit 0 and the low unchanged bit of each of the five slots. Worked example:
    // state 2 + onEvent 16 + modifier 128 + columns 1024 + enabled 8192 = 9362, so the body is
    // skipped.
    if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
        // Defaults are applied only when the body runs; the restart block then passes these
        // resolved values on.
        if (maskColumns != 0) finalColumns = 1
        if (maskEnabled != 0) finalEnabled = false

        composer.consume(DynamicColorTheme.dimens)
        val columnArrangement = Arrangements.spacedBy(Dimens.sectionSpacing)
        // Shifting right by 6 moves enabled's bits from 0x6000 down to 0x180, the third slot of
        // PermissionGroupSection, where enabled also sits.
        val shifted = dirty shr 6
        val columnAlignment = Alignments.columnAlignment
        val columnPolicy = Columns.measurePolicy(columnArrangement, columnAlignment, composer, 0)
        val keyHash = composer.compoundKeyHash.hashCode()
        val locals = composer.currentCompositionLocalMap()
        val baseModifier = EmptyModifier
        val columnModifier = ComposedModifiers.materialize(baseModifier, composer)
        val factory = NodeSetters.factory
        // This opens the outer column node: create it when inserting, otherwise reuse it. Then set
        // the measure policy, locals, key hash and modifier. The row and both inner columns below
        // repeat the same sequence, and each one is closed by a matching end(true).
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = NodeSetters.setMeasurePolicy
        RuntimeUtils.updateNode(setMeasurePolicy, columnPolicy, composer)
        val setLocals = NodeSetters.setLocals
        RuntimeUtils.updateNode(setLocals, locals, composer)
        val setKeyHash = NodeSetters.setKeyHash
        // The key hash is written only on insertion or when it differs from the remembered one.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = NodeSetters.setModifier
        RuntimeUtils.updateNode(setModifier, columnModifier, composer)

        val eventFlags = dirty and 0x70
        // The scaffold is emitted first, so the card sits above the groups. dirty and 0x7e passes
        // on the state and onEvent bits, which occupy the same slots in PermissionScaffold.
        PermissionScaffold(state, onEvent, composer, dirty and 0x7e)
        val linkedMacs = state.groups

        // Two columns are used only when columns is at least 2 and there is more than one group.
        // For example, the default state with 3 groups and columns 2 puts the Mac group on the
        // left and the other two on the right. A single group stays in one column even when
        // columns is 2.
        if (finalColumns >= 2 && linkedMacs.size > 1) {
            composer.startReplaceableGroup(2141693759)
            val gap = Dimens.columnSpacing
            val rowPolicy = Rows.measurePolicy(Arrangements.spacedBy(gap), Alignments.rowAlignment, composer, 48)
            val rowKeyHash = composer.compoundKeyHash.hashCode()
            val rowLocals = composer.currentCompositionLocalMap()
            val rowModifier = ComposedModifiers.materialize(baseModifier, composer)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            RuntimeUtils.updateNode(setMeasurePolicy, rowPolicy, composer)
            RuntimeUtils.updateNode(setLocals, rowLocals, composer)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                KeyHashUpdater.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            RuntimeUtils.updateNode(setModifier, rowModifier, composer)

            // Left column: the first group
            val leftWeight = RowModifiers.weighted()
            val leftPolicy = Columns.measurePolicy(Arrangements.spacedBy(gap), columnAlignment, composer, 0)
            val leftKeyHash = composer.compoundKeyHash.hashCode()
            val leftLocals = composer.currentCompositionLocalMap()
            // The weighted modifier is materialized so the row can share its width between the two
            // inner columns.
            val leftModifier = ComposedModifiers.materialize(leftWeight, composer)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            RuntimeUtils.updateNode(setMeasurePolicy, leftPolicy, composer)
            RuntimeUtils.updateNode(setLocals, leftLocals, composer)
            if (composer.inserting || composer.rememberedValue() != leftKeyHash) {
                KeyHashUpdater.update(leftKeyHash, composer, leftKeyHash, setKeyHash)
            }
            RuntimeUtils.updateNode(setModifier, leftModifier, composer)
            // onEvent's bits stay at 0x70 and enabled's bits arrive at 0x180. The group slot is
            // left zero, so each section compares its own group.
            val groupFlags = eventFlags or (shifted and 0x380)
            PermissionGroupSection(linkedMacs.first(), onEvent, finalEnabled, composer, groupFlags)
            // Closes the left column node, which holds only the first group.
            composer.end(true)

            // Right column: all remaining groups
            val rightWeight = RowModifiers.weighted()
            val rightPolicy = Columns.measurePolicy(Arrangements.spacedBy(gap), columnAlignment, composer, 0)
            val rightKeyHash = composer.compoundKeyHash.hashCode()
            val rightLocals = composer.currentCompositionLocalMap()
            val rightModifier = ComposedModifiers.materialize(rightWeight, composer)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            RuntimeUtils.updateNode(setMeasurePolicy, rightPolicy, composer)
            RuntimeUtils.updateNode(setLocals, rightLocals, composer)
            if (composer.inserting || composer.rememberedValue() != rightKeyHash) {
                KeyHashUpdater.update(rightKeyHash, composer, rightKeyHash, setKeyHash)
            }
            RuntimeUtils.updateNode(setModifier, rightModifier, composer)
            composer.startReplaceableGroup(1169375691)
            // The right column loops over every group after the first, inside its own replaceable
            // group.
            for (group in linkedMacs.drop(1)) {
                PermissionGroupSection(group, onEvent, finalEnabled, composer, groupFlags)
            }
            // The closing order mirrors the opens: first the loop group, then the right column
            // node, then the row node, and finally the two-column replaceable group.
            composer.end(false)
            composer.end(true)
            composer.end(true)
            composer.end(false)
        } else {
            // Single-column path: every group in list order, under a key that differs from the
            // two-column branch.
            composer.startReplaceableGroup(2142189604)
            for (group in linkedMacs) {
                PermissionGroupSection(group, onEvent, finalEnabled, composer, eventFlags or (shifted and 0x380))
            }
            composer.end(false)
        }
        // Closes the outer column node that was opened before the scaffold.
        composer.end(true)
        mod = baseModifier
    } else {
        composer.skipToGroupEnd()
        mod = modifier
    }
    // Restarts with the resolved columns and enabled values and the same mask.
    composer.endRestartGroup()?.block = { c, _ -> PermissionList(state, onEvent, mod, finalColumns, finalEnabled, c, changed or 1, mask) }
}

/**
 * Picks the title, description and icon by the request's ordinal, so the order of
 * PermissionRequest's constants decides which labels appear. Ordinals 0 to 4 each have a branch,
 * and any other ordinal throws.
 */
fun resolveCategoryLabels(request: PermissionRequest, composer: Composer): Triple<String, String, ImageResource> {
    composer.startReplaceableGroup(417710006)
    val label = when (request.ordinal) {
        0 -> Triple(
            PermissionStrings.firstRequestTitle.value,
            PermissionStrings.firstRequestDescription.value,
            AppIcons.firstRequestIcon()
        )
        1 -> Triple(
            PermissionStrings.secondRequestTitle.value,
            PermissionStrings.secondRequestDescription.value,
            AppIcons.secondRequestIcon()
        )
        2 -> Triple(
            PermissionStrings.thirdRequestTitle.value,
            PermissionStrings.thirdRequestDescription.value,
            AppIcons.notificationsIcon()
        )
        3 -> Triple(
            DeviceStrings.fourthRequestTitle.value,
            DeviceStrings.fourthRequestDescription.value,
            AppIcons.fourthRequestIcon()
        )
        4 -> Triple(
            DeviceStrings.fifthRequestTitle.value,
            DeviceStrings.fifthRequestDescription.value,
            AppIcons.fifthRequestIcon()
        )
        else -> throw d0_2(4)
    }
    // Only the two strings go through stringResource, inside this replaceable group; the icon is
    // returned as it is.
    val res = Triple(
        ResourceStrings.stringResource(label.first, composer, 0),
        ResourceStrings.stringResource(label.second, composer, 0),
        label.third
    )
    composer.end(false)
    return res
}

/**
 * Chooses the labels for a row entry by checking its type in a fixed order, and each type runs in
 * its own replaceable group. MacPermission and LinkedMac both delegate to resolveCategoryLabels
 * with their request.
 */
fun resolveLabels(entry: PermissionEntry, composer: Composer): Triple<String, String, ImageResource> {
    if (entry is MacPermission) {
        composer.startReplaceableGroup(-239293976)
        val res = resolveCategoryLabels(entry.request, composer)
        composer.end(false)
        return res
    }
    if (entry is LinkedMac) {
        composer.startReplaceableGroup(-239292152)
        val res = resolveCategoryLabels(entry.request, composer)
        composer.end(false)
        return res
    }
    // Notifications and battery entries get fixed strings and icons, with no per-entry data.
    if (entry is DeviceNotificationsItem) {
        composer.startReplaceableGroup(-239290178)
        val res = Triple(
            ResourceStrings.stringResource(DeviceStrings.deviceNotificationsTitle.value, composer, 0),
            ResourceStrings.stringResource(DeviceStrings.deviceNotificationsDescription.value, composer, 0),
            AppIcons.notificationsIcon()
        )
        composer.end(false)
        return res
    }
    if (entry is DeviceBatteryItem) {
        composer.startReplaceableGroup(-239282763)
        val res = Triple(
            ResourceStrings.stringResource(DeviceStrings.deviceBatteryTitle.value, composer, 0),
            ResourceStrings.stringResource(DeviceStrings.deviceBatteryDescription.value, composer, 0),
            AppIcons.batteryIcon()
        )
        composer.end(false)
        return res
    }
    // Phone permissions cover ordinals 0 to 10, and several reuse icons from other entries. For
    // example, ordinal 3 uses the fifth request icon and ordinal 4 uses the fourth. Any other
    // ordinal throws.
    if (entry is PhonePermission) {
        composer.startReplaceableGroup(1174050796)
        val label = when (entry.permission.ordinal) {
            0 -> Triple(
                PermissionStrings.firstPhonePermissionTitle.value,
                PermissionStrings.firstPhonePermissionDescription.value,
                AppIcons.notificationsIcon()
            )
            1 -> Triple(
                PermissionStrings.secondPhonePermissionTitle.value,
                PermissionStrings.secondPhonePermissionDescription.value,
                AppIcons.secondPhonePermissionIcon.value
            )
            2 -> Triple(
                PermissionStrings.thirdPhonePermissionTitle.value,
                PermissionStrings.thirdPhonePermissionDescription.value,
                AppIcons.thirdPhonePermissionIcon()
            )
            3 -> Triple(
                DeviceStrings.fourthPhonePermissionTitle.value,
                DeviceStrings.fourthPhonePermissionDescription.value,
                AppIcons.fifthRequestIcon()
            )
            4 -> Triple(
                DeviceStrings.fifthPhonePermissionTitle.value,
                DeviceStrings.fifthPhonePermissionDescription.value,
                AppIcons.fourthRequestIcon()
            )
            5 -> Triple(
                PermissionStrings.sixthPhonePermissionTitle.value,
                PermissionStrings.sixthPhonePermissionDescription.value,
                AppIcons.sixthPhonePermissionIcon.value
            )
            6 -> Triple(
                DeviceStrings.seventhPhonePermissionTitle.value,
                DeviceStrings.seventhPhonePermissionDescription.value,
                AppIcons.secondRequestIcon()
            )
            7 -> Triple(
                DeviceStrings.eighthPhonePermissionTitle.value,
                DeviceStrings.eighthPhonePermissionDescription.value,
                AppIcons.batteryIcon()
            )
            8 -> Triple(
                PermissionStrings.ninthPhonePermissionTitle.value,
                PermissionStrings.ninthPhonePermissionDescription.value,
                AppIcons.notificationsIcon()
            )
            9 -> Triple(
                DeviceStrings.tenthPhonePermissionTitle.value,
                DeviceStrings.tenthPhonePermissionDescription.value,
                AppIcons.tenthPhonePermissionIcon()
            )
            10 -> Triple(
                DeviceStrings.eleventhPhonePermissionTitle.value,
                DeviceStrings.eleventhPhonePermissionDescription.value,
                AppIcons.eleventhPhonePermissionIcon()
            )
            else -> throw d0_2(4)
        }
        val res = Triple(
            ResourceStrings.stringResource(label.first, composer, 0),
            ResourceStrings.stringResource(label.second, composer, 0),
            label.third
        )
        composer.end(false)
        return res
    }
    // An entry that matched none of the types above and is not a FeatureItem throws.
    if (entry !is FeatureItem) {
        throw GroupErrors.noBranchMatched(-239293236, composer, false)
    }
    composer.startReplaceableGroup(-239218187)
    val feature = entry.feature
    // The title and icon come from the feature. The description is left empty, so PermissionCard
    // shows no detail line for feature rows.
    val title = ResourceStrings.stringResource(ResourceStrings.featureTitle(feature), composer, 0)
    val res = Triple(title, "", ResourceStrings.featureIcon(feature))
    composer.end(false)
    return res
}

// Sample state: a Mac group, a connected phone and a device without rows.
fun createDefaultState(): PermissionsUiState {
    // One Granted row per PermissionRequest constant, in declaration order, so only the header
    // decides whether this section counts as selected.
    val macPermissions = PermissionRequest.entries.map {
        PermissionRow(MacPermission(it), Granted)
    }
    val macGroup = PermissionGroup(MacHeader, macPermissions)

    // The first device is created with true as its third argument. Its rows are notifications and
    // battery followed by five feature rows.
    val pixel = DeviceItem("pixel", "Pixel 10 Pro Fold", true)
    val pixelPermissions = arrayOf<PermissionEntry>(DeviceNotificationsItem(), DeviceBatteryItem()).map {
        PermissionRow(it, Granted)
    }
    val pixelFeatures = arrayOf(
        Feature.Mirror,
        Feature.Camera,
        Feature.Files,
        Feature.Notifications,
        Feature.Input
    ).map {
        // Mirror is the only Denied row, which gives the sample a group with mixed statuses.
        PermissionRow(
            FeatureItem("pixel", it),
            if (it == Feature.Mirror) Denied else Granted
        )
    }
    val pixelGroup = PermissionGroup(pixel, pixelPermissions + pixelFeatures)

    // The second device is created with false and no rows. PermissionGroupSection's selected flag
    // is always false for an empty row list.
    val sidekick = DeviceItem("sidekick", "Sidekick", false)
    val sidekickGroup = PermissionGroup(sidekick, emptyList())

    // The group order drives the layout: with two columns, the first group (the Mac group) goes
    // left and the rest go right.
    return PermissionsUiState(listOf(macGroup, pixelGroup, sidekickGroup))
}
