/*
 * Draws one of five composable blocks picked by kind: a linked Mac row (0), the notifications
 * permission dialog (1), a pill with a loading indicator or icon plus a role label (2), a full Mac
 * keyboard laid out on a grid (3), and a device row (any other kind). Each constructor stores
 * content, extra and flag. invoke casts content and extra to the types its branch expects, so
 * callers must pair kind with matching values. flag changes each branch: it hides the trailing
 * content, is passed to the dialog, shows the loading indicator, adds the keyboard's function row,
 * or swaps the status summary for a notice.
 */
package app.androidlink.texts

import androidx.compose.foundation.layout.LayoutWeightElement
import app.androidlink.MainActivity
import app.androidlink.remote.ui.KeyboardComposables
import collections.ArrayOps
import collections.IterableOps
import collections.ListOps
import composables.TrailingContent
import core.UnitValue
import core.ValuePair
import app.androidlink.account2.DeviceItem
import graphics.IconImage
import app.remote.screen.LegendsMetrics
import app.remote.screen.MacKeyboardUiState
import keyicons.KeyIcon
import lambda.Action
import lambda.Callback
import lambda.ContentFunction
import layout.Arrangements
import layout.RowPolicies
import layout.Spacers
import lists.ListFactory
import app.androidlink.mac.KeyCategory
import app.androidlink.mac.KeyKind
import app.androidlink.mac.KeyboardLayout
import app.androidlink.mac.MacKeyCap
import app.androidlink.mac.ModifierKey
import app.androidlink.mac.PlacedKey
import material.IconViews
import material.MaterialLocals
import material.Palette
import material.PaletteLocals
import material.TextViews
import material.TypeScale
import node.NodeSetters
import nodekeys.NodeKeys
import notifications.RequiredNotifications
import app.androidlink.dispatch.NotificationsRequiredState
import permissions.PermissionDialogs
import platform.PlatformLocals
import precondition.Checks
import presence.PresenceViews
import ranges.RangeOps
import references.BoundReference
import resources.StringResolver
import runtime.Composer
import runtime.NodeUpdater
import runtime.SlotDefaults
import status.DeviceStatus
import statusui.StatusViews
import strings.LabelStrings
import strings.RowStrings
import strings.StatusStrings
import textformat.Labels
import theme.AppColors
import app.ui.theme.Dimens
import theme.Sizes
import theme.ThemeLocals
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer
import units.DpValue
import units.ScreenDensity
import widgets.Indicators

/**
 * Composable content for list rows, the permission wallpaper, pills and the Mac keyboard;
 * [kind] selects which block is drawn.
 */
class ComposableBlocks : ContentFunction {
    val kind: Int
    /**
     * Holds the main value for each kind: LinkedMac for 0, NotificationsRequiredState for 1,
     * IconImage for 2, MacKeyboardUiState for 3, and DeviceItem for any other kind.
     */
    val content: Any?
    val flag: Boolean
    /**
     * Holds the second value in the same kind order: TrailingContent, MainActivity (cast as
     * non-null), the role String, a Callback, or a DeviceStatus.
     */
    val extra: Any?

    constructor(content: Any?, flag: Boolean, extra: Any?, kind: Int) {
        this.kind = kind
        this.content = content
        this.flag = flag
        this.extra = extra
    }

    /**
     * Fixes kind 1. The activity goes into extra and is later cast to a non-null MainActivity, so
     * passing null fails only when the block is composed.
     */
    constructor(notificationsRequiredState: NotificationsRequiredState?, mainActivity: MainActivity?, flag: Boolean) {
        this.kind = 1
        this.content = notificationsRequiredState
        this.extra = mainActivity
        this.flag = flag
    }

    /**
     * Takes flag first; apart from argument order it is the same as the content-first constructor.
     */
    constructor(flag: Boolean, content: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.content = content
        this.extra = extra
    }

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // These values are read once and shared by every branch; obj4 is extra and obj5 is
        // content.
        val companion = EmptyModifier.INSTANCE
        val flag = this.flag
        val unit = UnitValue.INSTANCE
        val obj4 = this.extra
        val obj5 = this.content
        when (this.kind) {
            0 -> {
                val linkedMac = obj5 as LinkedMac
                val trailing = obj4 as TrailingContent
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val name = linkedMac.name
                    val connected = linkedMac.connected
                    val typographyLocal = MaterialLocals.typography
                    TextViews.showText(name, null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, (composer.consume(typographyLocal) as TypeScale).bodyLarge, composer, 0, 24960, 110590)
                    val centerVertically = Alignments.centerVertically
                    val dimensLocal = ThemeLocals.dimens
                    composer.consume(dimensLocal)
                    val spacing = Dimens.spacingSm
                    // Status row: indicator, linked-on text and connection details.
                    val measurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(spacing), centerVertically, composer, 48)
                    // The row is emitted by hand as a layout node. The key hash, the local map and
                    // the materialized modifier are gathered before the node is started.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localsMap = composer.currentCompositionLocalMap()
                    val rowModifier = ModifierMaterializer.materialize(companion, composer)
                    val nodeFactory = NodeSetters.nodeFactory
                    // A new node is created only while inserting. On recomposition the existing
                    // node is reused and only its setters run.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(NodeSetters.setMeasurePolicy, measurePolicy, composer)
                    NodeUpdater.set(NodeSetters.setLocals, localsMap, composer)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The compound key hash is written only when inserting or when the remembered
                    // slot holds a different value, so it is not rewritten on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeKeys.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(NodeSetters.setModifier, rowModifier, composer)
                    val battery = linkedMac.battery
                    val statusColor = StatusViews.statusColor(composer)
                    // One status value drives the indicator and, for a disconnected Mac, the text
                    // label as well.
                    val status = DeviceStatus.create(connected, battery, statusColor)
                    StatusViews.StatusIndicator(status, null, 0.0f, composer, 0, 6)
                    val linkedOn = StringResolver.stringResourceWithArgs(RowStrings.linkedOnFormat.value, arrayOf<Any?>(linkedMac.linkedOn), composer)
                    if (!(1.0f > 0.0)) {
                        Checks.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // A weight of 1 with fill false lets the linked-on text take the space left in
                    // the row without forcing it to fill that space.
                    val element = LayoutWeightElement(1.0f, false)
                    val bodyStyle = (composer.consume(typographyLocal) as TypeScale).bodyMedium
                    val colorsLocal = ThemeLocals.colors
                    TextViews.showText(linkedOn, element, (composer.consume(colorsLocal) as AppColors).textSecondary, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, bodyStyle, composer, 0, 24960, 110584)
                    // A connected Mac shows presence details keyed by id and seen. Any other Mac
                    // shows the status label. Each branch opens its own replace group, so the two
                    // shapes keep separate slots.
                    if (connected) {
                        composer.startReplaceGroup(-1769618854)
                        PresenceViews.ShowStatusDetails(linkedMac.id, linkedMac.seen, 0L, composer, 0)
                    } else {
                        composer.startReplaceGroup(-1769617122)
                        StatusViews.StatusLabel(status, null, 0L, null, composer, 0, 14)
                    }
                    // The first end closes the replace group opened in the branch above. The
                    // second closes the row node opened with startReusableNode.
                    composer.end(false)
                    composer.end(true)
                    // When auto is false, an empty group keeps the start and end calls balanced.
                    if (linkedMac.auto) {
                        composer.startReplaceGroup(1267701517)
                        val autoLabel = StringResolver.stringResource(StatusStrings.autoLabel.value, composer, 0)
                        val labelStyle = (composer.consume(typographyLocal) as TypeScale).bodyMedium
                        TextViews.showText(autoLabel, null, (composer.consume(colorsLocal) as AppColors).textSecondary, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, labelStyle, composer, 0, 24960, 110586)
                    } else {
                        composer.startReplaceGroup(1254808245)
                    }
                    composer.end(false)
                    // The trailing content appears only when flag is false, after a spacer of the
                    // same spacing the row uses.
                    if (!flag) {
                        composer.startReplaceGroup(1268036007)
                        composer.consume(dimensLocal)
                        Spacers.Spacer(androidx.compose.foundation.layout.d.d(companion, spacing), composer)
                        trailing.invoke(composer, 6)
                    } else {
                        composer.startReplaceGroup(1254808245)
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val notificationsRequiredState = obj5 as NotificationsRequiredState?
                val mainActivity = obj4 as MainActivity
                val composer2 = composerArg as Composer
                val changed = changedArg as Int
                if (composer2.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val requiredNotifications = mainActivity.requiredNotifications
                    // onAllow is a bound reference to requiredNotifications.onAllow. It is cached
                    // and rebuilt only when a different RequiredNotifications instance appears, so
                    // the dialog gets a stable action across recompositions.
                    val instanceChanged = composer2.changedInstance(requiredNotifications)
                    var onAllow = composer2.rememberedValue()
                    if (instanceChanged || onAllow === SlotDefaults.Empty) {
                        onAllow = BoundReference(0, requiredNotifications, RequiredNotifications::class.java, "onAllow", "onAllow()V", 0, 17)
                        composer2.updateRememberedValue(onAllow)
                    }
                    // The state may be null. flag is passed through to the dialog unchanged.
                    PermissionDialogs.PermissionDialog(notificationsRequiredState, onAllow as Action, null, this.flag, composer2, 0)
                } else {
                    composer2.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                val icon = obj5 as IconImage?
                val role = obj4 as String?
                val composer3 = composerArg as Composer
                val changed = changedArg as Int
                if (composer3.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // flag takes priority over the icon, so the loading indicator shows even when
                    // an icon exists. With neither, an empty group keeps the structure balanced.
                    if (flag) {
                        composer3.startReplaceGroup(723720347)
                        Indicators.LoadingIndicator(null, 0.0f, composer3, 0)
                    } else if (icon != null) {
                        composer3.startReplaceGroup(723721639)
                        IconViews.Icon(432, 8, 0L, androidx.compose.foundation.layout.d.i(companion, 18.0f), null, icon, composer3)
                    } else {
                        composer3.startReplaceGroup(957454326)
                    }
                    composer3.end(false)
                    // The role text is drawn in every case, after the leading slot, in the
                    // labelLarge style.
                    TextViews.showText(role, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 1, 0, (composer3.consume(MaterialLocals.typography) as TypeScale).labelLarge, composer3, 0, 24576, 114686)
                    composer3.startReplaceGroup(957454326)
                    composer3.end(false)
                } else {
                    composer3.skipToGroupEnd()
                }
                return unit
            }
            3 -> {
                val macKeyboardUiState = obj5 as MacKeyboardUiState?
                val callback = obj4 as Callback?
                val boxWithConstraintsScope = receiver as androidx.compose.foundation.layout.c_2
                val composer4 = composerArg as Composer
                var changed = changedArg as Int
                // If the caller gave no change bits for the receiver (bits 6 clear), the block
                // asks the composer and sets 4 when the scope changed or 2 when it did not. With 2
                // set and bit 16 set, changed and 0x13 equals 18, so shouldExecute is told the
                // inputs are unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer4.changed(boxWithConstraintsScope)) 4 else 2)
                }
                if (composer4.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // Keys are placed on a grid 14.5 units wide; the function row adds a sixth row.
                    val unitWidth = boxWithConstraintsScope.c() / 14.5f
                    val maxHeight = boxWithConstraintsScope.b()
                    // With flag there are six rows: function, number, tab, home, shift and space.
                    // Without it the function row is dropped. For example, a maxHeight of 300
                    // gives a rowHeight of 50 with the function row and 60 without it.
                    val rowHeight = maxHeight / (if (flag) 6.0f else 5.0f)
                    val keyGapMax = Dimens.spacingXl
                    // The gap scales with unitWidth but is clamped between Sizes.minKeyGap and
                    // Dimens.spacingXl. The corner radius below is clamped to spacingXs..spacingSm
                    // in the same way.
                    val keyGap = (RangeOps.coerceIn(DpValue(0.12f * unitWidth), DpValue(Sizes.minKeyGap), DpValue(keyGapMax)) as DpValue).value
                    val cornerRadius = (RangeOps.coerceIn(DpValue(0.16f * unitWidth), DpValue(Dimens.spacingXs), DpValue(Dimens.spacingSm)) as DpValue).value
                    // The key height leaves out one gap, matching the gap subtracted from each
                    // key's drawn height further down.
                    val keyHeight = rowHeight - keyGap
                    val density = composer4.consume(PlatformLocals.density) as ScreenDensity
                    val legendMin = KeyboardComposables.legendMin
                    val legendMax = KeyboardComposables.legendMax
                    // Legend sizes are 40% and 28% of the key height, each clamped to
                    // legendMin..legendMax, then turned into sp values with the current density.
                    val primarySize = (RangeOps.coerceIn(DpValue(0.4f * keyHeight), DpValue(legendMin), DpValue(legendMax)) as DpValue).value
                    val secondarySize = (RangeOps.coerceIn(DpValue(0.28f * keyHeight), DpValue(legendMin), DpValue(legendMax)) as DpValue).value
                    val primarySp = density.toSp(primarySize)
                    val secondarySp = density.toSp(secondarySize)
                    // The legend padding is 10% of the key height, clamped to
                    // Dimens.spacingLg..spacingXl.
                    val legendPadding = (RangeOps.coerceIn(DpValue(0.1f * keyHeight), DpValue(Dimens.spacingLg), DpValue(keyGapMax)) as DpValue).value
                    val legendsMetrics = LegendsMetrics(primarySp, secondarySp, primarySize, secondarySize, legendPadding, primarySize)
                    // Keys are collected as PlacedKey values in grid units. Sizes in dp are worked
                    // out only when each key is drawn.
                    val keys = ListFactory.newBuilder()
                    var firstRow = 0.0f
                    if (flag) {
                        // The function row holds escape, then one key per functionKeys pair
                        // labelled F1, F2 and so on from the loop index, then a lock key with an
                        // empty label.
                        val escapeKeys = ListFactory.single(MacKeyCap(53, "esc", null, null, KeyCategory.Escape, null, null, null, 492))
                        val functionKeys = KeyboardLayout.functionKeys
                        val fKeys = ArrayList<Any?>(IterableOps.sizeOrDefault(functionKeys, 10))
                        var index = 0
                        for (item in functionKeys) {
                            val number = index + 1
                            // The counter is an Int, so a negative index means it wrapped past the
                            // largest Int.
                            if (index < 0) {
                                ListFactory.throwIndexOverflow()
                            }
                            val pair = item as ValuePair
                            val keyCode = (pair.first as Number).toInt()
                            val keyIcon = pair.second as KeyIcon?
                            val label = Labels.withPrefix(number, "F")
                            fKeys.add(MacKeyCap(keyCode, label, null, null, null, null, null, keyIcon, 252))
                            index = number
                        }
                        val functionRow = ListOps.concat(escapeKeys, fKeys)
                        KeyboardLayout.placeRow(keys, 0.0f, ListOps.append(functionRow, MacKeyCap(-1, "", null, null, KeyCategory.Lock, null, null, KeyIcon.Lock, 236)), 1.5f, 0.0f, null, 24)
                        // Every later row starts one row lower when the function row is present.
                        firstRow = 1.0f
                    }
                    KeyboardLayout.placeRow(keys, firstRow, ListOps.append(KeyboardLayout.numberRow, MacKeyCap(51, "\u232b", null, null, KeyCategory.Delete, null, null, null, 492)), 0.0f, 1.5f, null, 20)
                    val tabRow = ListOps.concat(ListFactory.single(MacKeyCap(48, "\u21e5", null, null, KeyCategory.Tab, null, null, null, 492)), KeyboardLayout.topRow)
                    val tabRowY = firstRow + 1.0f
                    // The value placeRow returns is used as the column where the return key
                    // starts, right after the tab row.
                    val returnX = KeyboardLayout.placeRow(keys, tabRowY, tabRow, 1.5f, 0.0f, null, 24)
                    val returnKey = MacKeyCap(36, "\u21a9", null, null, KeyCategory.Return, null, null, null, 492)
                    val homeRow = KeyboardLayout.homeRow
                    // lowerWidth is homeRow.size + 1.75, measured from returnX. For example, a
                    // homeRow.size of 11 and a returnX of 13.5 give -0.75, while the key's own
                    // width is 14.5 - 13.5 = 1.0.
                    val lowerWidth = homeRow.size + 1.75f - returnX
                    // The return key spans two rows.
                    keys.add(PlacedKey(returnKey, returnX, tabRowY, 14.5f - returnX, 2.0f, lowerWidth))
                    val homeRowY = tabRowY + 1.0f
                    KeyboardLayout.placeRow(keys, homeRowY, ListOps.concat(ListFactory.single(MacKeyCap(57, "\u21ea", null, null, KeyCategory.CapsLock, KeyKind.CapsLock, null, null, 460)), homeRow), 1.75f, 0.0f, null, 24)
                    val shiftRowY = homeRowY + 1.0f
                    val leftShift = ListFactory.single(KeyboardLayout.modifierKey(ModifierKey.LeftShift))
                    val bottomRow = KeyboardLayout.bottomRow
                    // The three width figures, 1.25, bottomRow.size and 13.25 - bottomRow.size,
                    // always add up to the grid width of 14.5, whatever the length of the row.
                    KeyboardLayout.placeRow(keys, shiftRowY, ListOps.append(ListOps.concat(leftShift, bottomRow), KeyboardLayout.modifierKey(ModifierKey.RightShift)), 1.25f, 13.25f - bottomRow.size, null, 16)
                    val spaceRowY = shiftRowY + 1.0f
                    val spaceRow = arrayOf(
                        KeyboardLayout.modifierKey(ModifierKey.Fn),
                        KeyboardLayout.modifierKey(ModifierKey.LeftControl),
                        KeyboardLayout.modifierKey(ModifierKey.LeftOption),
                        KeyboardLayout.modifierKey(ModifierKey.LeftCommand),
                        MacKeyCap(49, "", null, null, KeyCategory.Space, null, null, null, 492),
                        KeyboardLayout.modifierKey(ModifierKey.RightCommand),
                        KeyboardLayout.modifierKey(ModifierKey.RightOption),
                        MacKeyCap(123, "\u25c0", null, null, KeyCategory.Left, null, null, null, 492)
                    )
                    val spaceRowKeys = ArrayOps.asList(spaceRow)
                    // There is one width per spaceRow key, in order. The widths sum to 12.5, which
                    // leaves two units of the 14.5 grid for the arrow cluster placed from arrowX.
                    val spaceRowWidths = arrayOf(1.0f, 1.0f, 1.0f, 1.25f, 5.0f, 1.25f, 1.0f, 1.0f)
                    val arrowX = KeyboardLayout.placeRow(keys, spaceRowY, spaceRowKeys, 0.0f, 0.0f, ArrayOps.asList(spaceRowWidths), 12)
                    // Up and down share one cell, each half a row high.
                    val upKey = MacKeyCap(126, "\u25b2", null, null, KeyCategory.Up, null, null, null, 492)
                    keys.add(PlacedKey(upKey, arrowX, spaceRowY, 1.0f, 0.5f, 0.0f))
                    val downKey = MacKeyCap(125, "\u25bc", null, null, KeyCategory.Down, null, null, null, 492)
                    keys.add(PlacedKey(downKey, arrowX, spaceRowY + 0.5f, 1.0f, 0.5f, 0.0f))
                    val rightKey = MacKeyCap(124, "\u25b6", null, null, KeyCategory.Right, null, null, null, 492)
                    // The right arrow takes a full row height beside the stacked up and down cell.
                    keys.add(PlacedKey(rightKey, arrowX + 1.0f, spaceRowY, 1.0f, 1.0f, 0.0f))
                    // Each key is drawn at column × unitWidth and row × rowHeight, sized to its
                    // span minus keyGap. For example, with a unitWidth of 20 and a keyGap of 2.4,
                    // a 1.5-wide key is 27.6 wide.
                    val iterator = ListFactory.build(keys).listIterator(0)
                    while (iterator.hasNext()) {
                        val placedKey = iterator.next() as PlacedKey
                        KeyboardComposables.KeyCell(
                            placedKey,
                            macKeyboardUiState,
                            callback,
                            androidx.compose.foundation.layout.d.k(
                                androidx.compose.foundation.layout.a_2.f(companion, placedKey.column * unitWidth, placedKey.row * rowHeight),
                                placedKey.width * unitWidth - keyGap,
                                placedKey.height * rowHeight - keyGap
                            ),
                            unitWidth * placedKey.lowerWidth,
                            keyHeight,
                            cornerRadius,
                            legendsMetrics,
                            composer4,
                            0
                        )
                    }
                    // This branch returns from inside the if; the skip call below runs only when
                    // shouldExecute refuses.
                    return unit
                }
                composer4.skipToGroupEnd()
                return unit
            }
            else -> {
                // content must be a DeviceItem. status may be null and is passed on to
                // StatusSummary as it is.
                val deviceItem = obj5 as DeviceItem
                val status = obj4 as DeviceStatus?
                val composer5 = composerArg as Composer
                val changed = changedArg as Int
                if (composer5.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val name = deviceItem.name
                    val typographyLocal = MaterialLocals.typography
                    TextViews.showText(name, null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, (composer5.consume(typographyLocal) as TypeScale).bodyLarge, composer5, 0, 24960, 110590)
                    // With flag, the notice label takes the place of the status summary and is
                    // tinted with the palette's primary color. Otherwise the summary shows the
                    // status together with the item's detail.
                    if (flag) {
                        composer5.startReplaceGroup(-556051532)
                        val notice = StringResolver.stringResource(LabelStrings.noticeLabel.value, composer5, 0)
                        val bodyStyle = (composer5.consume(typographyLocal) as TypeScale).bodyMedium
                        TextViews.showText(notice, null, (composer5.consume(PaletteLocals.palette) as Palette).primary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer5, 0, 0, 131066)
                        composer5.end(false)
                    } else {
                        composer5.startReplaceGroup(-555897307)
                        StatusViews.StatusSummary(status, null, 0L, deviceItem.detail, 0L, (composer5.consume(typographyLocal) as TypeScale).bodyMedium, 0.0f, composer5, 0)
                        composer5.end(false)
                    }
                } else {
                    composer5.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
