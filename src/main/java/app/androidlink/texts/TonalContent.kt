/*
 * Supplies composable content for many unrelated screens through one three-argument function
 * object. TonalContent stores up to three captured objects and an integer mode, and invoke casts
 * them back to the types that mode expects before emitting UI into the ComposerState passed as the
 * second argument. Modes 0 to 7 and the default branch are written inline. Modes 8, 9 and 10
 * forward to private draw functions that read the same fields. Every branch checks shouldExecute
 * with bits from the Int mask, then either emits balanced groups and nodes or calls
 * skipToGroupEnd.
 */
package app.androidlink.texts

import actions.SendAction
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.androidlink.link.ui.LinkScreen
import app.androidlink.remote.ui.DragHandler
import app.androidlink.remote.ui.RemotePanel
import app.androidlink.settings.ui.SettingsScreen
import app.androidlink.sound.ui.SoundScreen
import app.androidlink.handlers.ForwardCallback
import devices.DeviceInfo
import devices.DeviceOptions
import drawing.Clipping
import enums.Entries
import enums.EntriesList
import graphics.BasicShapes
import graphics.ColorMath
import icons.CommonIcons
import icons.RemoteIcons
import input.SpecialKey
import keyboard.KeyboardUi
import keys.KeyHashes
import labels.LabelSemantics
import lambdas.ComposableLambdas
import layout.Boxes
import layout.ColumnBody
import layout.Columns
import layout.RowModifiers
import layout.Rows
import layout.Spacers
import layout.Spacing
import link.LinkState
import material.Texts
import material.TypeScale
import material.TypographyLocals
import nodes.NodeOps
import options.OptionState
import options.OptionSwitch
import pointer.PointerModifiers
import remote.ChoiceAction
import remote.PanelWidth
import remote.RemoteAction
import remote.RemoteState
import remote.ScaleElement
import res.ImageRes
import res.Painters
import res.StringRes
import resources.Strings
import runtime.ComposeUtils
import runtime.ComposerKeys
import runtime.ComposerState
import runtime.MutableValue
import scroll.Scrolling
import semantics.SemanticsModifiers
import sound.SoundState
import soundui.LevelChange
import soundui.MuteAction
import soundui.SheetAction
import soundui.SoundController
import strings.CommonStrings
import strings.ControlStrings
import strings.DeviceStrings
import strings.OptionStrings
import strings.RemoteStrings
import app.androidlink.strings.SoundStrings
import strings.StatusStrings
import app.ui.theme.Dimens
import theme.Gaps
import theme.Palette
import theme.Shapes
import theme.Sizes
import theme.ThemeLocals
import ui.Alignments
import ui.EmptyModifier
import ui.Modifiers
import units.ConstraintsMath
import widgets.ButtonTone
import widgets.SettingRows
import widgets.Sliders
import widgets.Widgets

/**
 * Acts as composable content for several call sites at once. The second argument is always the
 * ComposerState and the third is the Int change mask. Only mode 0 (a ColumnBody scope), mode 3
 * (the inner field content) and the default branch (layout constraints) read the first argument.
 * invoke returns Unit in every mode, so callers that expect Unit from a Function3 can use it
 * directly.
 */
class TonalContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. Values 0 to 10 have their own branches. Any other value,
     * negative ones included, falls into the remote panel branch and must come with a RemoteState
     * in value.
     */
    @JvmField val mode: Int
    /**
     * Holds the main state for the selected mode: TileGroup, DeviceInfo, OptionState, String,
     * LinkState, SoundState, Entries, Set<SpecialKey>, Boolean? or RemoteState. The cast happens
     * only inside invoke, so a value that does not match its mode fails with ClassCastException on
     * first composition, not when the object is built.
     */
    @JvmField val value: Any?
    @JvmField val onChange: Any?
    @JvmField val extra: Any?

    constructor(value: Any?, onChange: Function1<*, *>, extra: Any?, mode: Int) {
        // Stores the arguments unchanged and checks nothing. The mode passed in must agree with
        // what value, onChange and extra hold, because each branch casts them without testing.
        this.mode = mode
        this.value = value
        this.onChange = onChange
        this.extra = extra
    }

    /**
     * Fills the same fields as the first constructor, but extra comes before onChange and onChange
     * is typed Any?. Modes 2 and 3 keep a non-Function1 object in onChange: a () -> Unit toggle
     * and a placeholder String. Those modes can only be built through this overload, and swapping
     * its two middle object arguments swaps what each branch reads as extra and onChange.
     */
    constructor(value: Any?, extra: Any?, onChange: Any?, mode: Int) {
        this.mode = mode
        this.value = value
        this.extra = extra
        this.onChange = onChange
    }

    constructor(gaps: Gaps, value: Any?, onChange: Function1<*, *>, extra: Any?, mode: Int) {
        this.mode = mode
        this.value = value
        this.onChange = onChange
        this.extra = extra
    }

    /**
     * Fixes the mode at 4, the scrolling link screen. Branch 4 reads linkState from value and the
     * change callback from onChange.
     */
    constructor(gaps: Gaps, linkState: LinkState, onChange: Function1<*, *>) {
        this.mode = 4
        this.extra = gaps
        this.value = linkState
        this.onChange = onChange
    }

    /**
     * Fixes the mode at 6. entries goes into value and the SoundController into extra, which
     * matches the casts at the top of branch 6 (value as Entries, extra as SoundController).
     */
    constructor(gaps: Gaps, entries: Entries, controller: SoundController, onChange: Function1<*, *>) {
        this.mode = 6
        this.value = entries
        this.extra = controller
        this.onChange = onChange
    }

    /**
     * Dispatches on mode. Each branch casts p2 to ComposerState and p3 to Int and passes bit 0 of
     * the mask, plus a comparison on other mask bits, to shouldExecute. When shouldExecute returns
     * false the branch calls skipToGroupEnd and emits nothing, so state read only inside the if
     * block does not affect a skipped pass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Sentinel that rememberedValue returns for a slot that holds nothing yet. Every remember
        // block below compares against it by identity, so a callback object is built on first
        // composition even when no input reports a change.
        val empty = ComposerKeys.EMPTY
        // Starting point for every modifier chain in this function. Chains that need no size,
        // scroll or background use it unchanged.
        val emptyModifier = EmptyModifier.INSTANCE
        return when (mode) {
            // Mode 0 draws a tile section into the ColumnBody scope received as p1. The section
            // has a header, an empty-state message when the group has no tiles, one row per tile
            // and a trailing spacer.
            0 -> {
                val group = value as TileGroup
                val onTileChange = onChange as (Any?) -> Unit
                val scope = p1 as ColumnBody
                val composer = p2 as ComposerState
                var changed = p3 as Int
                // When the mask bits covered by 6 are clear, the branch asks the composer whether
                // scope changed and sets 4 if it did or 2 if not. For example, p3 = 0 with an
                // unchanged scope gives 2, and 2 and 0x13 is 2, not 18, so shouldExecute gets
                // true. p3 = 16 with an unchanged scope gives 18, and 18 and 0x13 is 18, so it
                // gets false.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    Widgets.sectionHeader(
                        Strings.get(ControlStrings.tilesTitle.value as StringRes, composer, 0),
                        null,
                        null,
                        composer,
                        0,
                        6
                    )
                    // Each side of this if opens a replace group with its own key, and the single
                    // end(false) after the if closes whichever one was opened. The empty-tile
                    // message's group is the one that holds content; the other branch opens an
                    // empty group so the group count is the same on both paths.
                    if (group.tiles.isEmpty()) {
                        composer.startReplaceGroup(1251865365)
                        val message = Strings.get(ControlStrings.tilesEmpty.value as StringRes, composer, 0)
                        // The message's modifier takes the dimens' contentPadding together with
                        // Gaps.M. Its colour comes from the palette's secondaryText and its style
                        // from the type scale's body.
                        val padding = (composer.consume(ThemeLocals.LOCAL_DIMENS) as Dimens).contentPadding
                        val messageModifier = androidx.compose.foundation.layout.a_2.j(emptyModifier, padding, Gaps.M)
                        val style = (composer.consume(TypographyLocals.LOCAL) as TypeScale).body
                        Texts.text(
                            message, messageModifier, (composer.consume(ThemeLocals.LOCAL_COLORS) as Palette).secondaryText,
                            0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            style, composer, 0, 0, 131064
                        )
                    } else {
                        composer.startReplaceGroup(1246176183)
                    }
                    composer.end(false)
                    // All tile rows sit inside one fixed-key replace group. The tile count can
                    // therefore change between passes without disturbing the groups before or
                    // after the list.
                    composer.startReplaceGroup(-652342728)
                    val tiles = group.tiles
                    val size = tiles.size
                    var index = 0
                    // Iterates by index over a size captured before the loop. Each element is cast
                    // to Tile and given the same onTileChange callback. Only changed and 0xe, the
                    // scope bits, is passed on to tileRow.
                    while (index < size) {
                        val tile = tiles[index]
                        index++
                        SettingsScreen.tileRow(scope, tile as Tile, onTileChange, composer, changed and 0xe)
                    }
                    composer.end(false)
                    // The spacer is emitted whether or not the list is empty, so the section
                    // always ends with the same Gaps.XL gap.
                    Spacers.spacer(androidx.compose.foundation.layout.d.d(emptyModifier, Gaps.XL), composer)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            1 -> {
                // Mode 1 lays out a row that starts with an app badge and continues with a column
                // of device details. The column holds a title, the device summary, a section
                // label, and the primary and secondary option lists. Both option lists report
                // through the single onSelect callback.
                val device = value as DeviceInfo
                val onSelect = onChange as (Any?) -> Unit
                val options = extra as DeviceOptions
                val composer = p2 as ComposerState
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Row children are spaced 48f apart and centred vertically. The trailing 54 is
                    // a flag argument passed straight to Rows.measurePolicy.
                    val rowPolicy = Rows.measurePolicy(Spacing.spacedBy(48f), Alignments.CENTER_VERTICALLY, composer, 54)
                    val hash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = Modifiers.materialize(emptyModifier, composer)
                    val factory = NodeOps.CONSTRUCTOR
                    // Node sequence repeated for every layout in this class. It starts a reusable
                    // node, creating it when composer.inserting is true and reusing the current
                    // one otherwise, then pushes the measure policy, local map, compound key hash
                    // and materialized modifier into it. The hash is stored only on insertion or
                    // when the remembered value differs from it. The node stays open for children
                    // until its matching end(true).
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeOps.SET_MEASURE_POLICY
                    ComposeUtils.update(setPolicy, rowPolicy, composer)
                    val setLocals = NodeOps.SET_LOCAL_MAP
                    ComposeUtils.update(setLocals, localMap, composer)
                    val setKey = NodeOps.SET_COMPOSITE_KEY
                    // Compares the remembered value against the current compound key hash. A
                    // reused node whose key is unchanged therefore skips the store.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        KeyHashes.store(hash, composer, hash, setKey)
                    }
                    val setModifier = NodeOps.SET_MODIFIER
                    ComposeUtils.update(setModifier, materialized, composer)
                    // The badge is the row's first child, so it sits before the details column in
                    // the row's measure order.
                    Widgets.appBadge(null, 220, composer, 48, 5)
                    val start = Alignments.START
                    // The nested column reuses the factory and the setter objects already fetched
                    // for the row. Only its policy, locals, hash and modifier are recomputed, and
                    // its children are spaced by Gaps.M and aligned to start.
                    val columnPolicy = Columns.measurePolicy(Spacing.spacedBy(Gaps.M), start, composer, 0)
                    val columnHash = composer.compoundKeyHash.hashCode()
                    val columnLocals = composer.currentLocalMap()
                    val columnMaterialized = Modifiers.materialize(emptyModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.update(setPolicy, columnPolicy, composer)
                    ComposeUtils.update(setLocals, columnLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        KeyHashes.store(columnHash, composer, columnHash, setKey)
                    }
                    ComposeUtils.update(setModifier, columnMaterialized, composer)
                    val title = Strings.get(RemoteStrings.deviceTitle.value as StringRes, composer, 0)
                    val typography = TypographyLocals.LOCAL
                    Texts.text(
                        title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(typography) as TypeScale).headline, composer, 0, 0, 131070
                    )
                    // The device summary sits between the title and the section label. It receives
                    // the whole DeviceInfo, while the two option lists below receive only
                    // device.primary and device.secondary.
                    KeyboardUi.deviceSummary(device, composer, 0)
                    val sectionLabel = Strings.get(DeviceStrings.sectionLabel.value as StringRes, composer, 0)
                    val gap = Gaps.S
                    // Builds a fresh modifier with Gaps.S for the label. The primary options build
                    // another with the same gap, and the secondary options use Gaps.L, so those
                    // two lists are separated differently from the label.
                    val labelModifier = androidx.compose.foundation.layout.a_2.m(emptyModifier, 0f, gap, 0f, 0f, 13)
                    val labelStyle = (composer.consume(typography) as TypeScale).label
                    Texts.text(
                        sectionLabel, labelModifier, (composer.consume(ThemeLocals.LOCAL_COLORS) as Palette).secondaryText,
                        0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        labelStyle, composer, 0, 0, 131064
                    )
                    KeyboardUi.primaryOptions(
                        device.primary,
                        onSelect,
                        androidx.compose.foundation.layout.a_2.m(emptyModifier, 0f, gap, 0f, 0f, 13),
                        composer,
                        0
                    )
                    // Unlike primaryOptions, this call also receives the DeviceOptions held in
                    // extra and the start alignment used for the column. Both lists forward
                    // selections to onSelect, so the caller cannot tell from the callback alone
                    // which list fired.
                    KeyboardUi.secondaryOptions(
                        options,
                        device.secondary,
                        onSelect,
                        start,
                        androidx.compose.foundation.layout.a_2.m(emptyModifier, 0f, Gaps.L, 0f, 0f, 13),
                        composer,
                        3072,
                        0
                    )
                    // Closes the column first and the row second, in reverse order of opening.
                    // Moving a child after these calls would attach it to a different parent.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            2 -> {
                // Mode 2 renders two setting rows separated by a divider. Each row's status line
                // follows its flag in OptionState, and each row ends in a switch. extra supplies
                // the first row's callback and onChange the second's.
                val options = value as OptionState
                val onFirstToggle = extra as () -> Unit
                val onSecondToggle = onChange as () -> Unit
                val composer = p2 as ComposerState
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The status text resource is picked from firstEnabled each time this branch
                    // runs. The trailing switch is built by ComposableLambdas.create with a fixed
                    // key and an OptionSwitch given index 0, which ties it to the first option.
                    SettingRows.settingRow(
                        Strings.get(OptionStrings.firstOptionTitle.value as StringRes, composer, 0),
                        null,
                        Strings.get(
                            if (options.firstEnabled) OptionStrings.firstOptionOn.value as StringRes
                            else OptionStrings.firstOptionOff.value as StringRes,
                            composer,
                            0
                        ),
                        false,
                        null,
                        null,
                        ComposableLambdas.create(1440280516, OptionSwitch(options, onFirstToggle, 0), composer),
                        composer,
                        1572864,
                        58
                    )
                    // The divider separates the two rows. It gets no state of its own.
                    SettingRows.rowDivider(null, composer, 0)
                    // Mirrors the first row with secondEnabled, its own title, and an OptionSwitch
                    // given index 1 and onSecondToggle. It also uses a different lambda key, so
                    // the two switches keep separate composition identities.
                    SettingRows.settingRow(
                        Strings.get(OptionStrings.secondOptionTitle.value as StringRes, composer, 0),
                        null,
                        Strings.get(
                            if (options.secondEnabled) OptionStrings.secondOptionOn.value as StringRes
                            else OptionStrings.secondOptionOff.value as StringRes,
                            composer,
                            0
                        ),
                        false,
                        null,
                        null,
                        ComposableLambdas.create(-1904173523, OptionSwitch(options, onSecondToggle, 1), composer),
                        composer,
                        1572864,
                        58
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            3 -> {
                // Mode 3 stacks a placeholder and a field inside a Box aligned to top start. value
                // is the current text, extra the palette for the hint colour, onChange the
                // placeholder String, and p1 the field's own composable content.
                val text = value as String
                val palette = extra as Palette
                val placeholder = onChange as String
                val fieldContent = p1 as (ComposerState, Int) -> Unit
                val composer = p2 as ComposerState
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    // Here the first argument is a lambda, so its change flag comes from
                    // changedInstance and not changed. As in mode 0, the result is 4 when it
                    // changed and 2 when it did not.
                    changed = changed or (if (composer.changedInstance(fieldContent)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val boxPolicy = Boxes.measurePolicy(Alignments.TOP_START, false)
                    val hash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = Modifiers.materialize(emptyModifier, composer)
                    val factory = NodeOps.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.update(NodeOps.SET_MEASURE_POLICY, boxPolicy, composer)
                    ComposeUtils.update(NodeOps.SET_LOCAL_MAP, localMap, composer)
                    val setKey = NodeOps.SET_COMPOSITE_KEY
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        KeyHashes.store(hash, composer, hash, setKey)
                    }
                    ComposeUtils.update(NodeOps.SET_MODIFIER, materialized, composer)
                    // The placeholder is drawn beneath the field only while the text is empty.
                    if (text.length == 0) {
                        composer.startReplaceGroup(-543156045)
                        val style = (composer.consume(TypographyLocals.LOCAL) as TypeScale).label
                        // The placeholder uses the palette's hintText colour and the type scale's
                        // label style. Besides the text and colour, it sets the argument after
                        // false to 1.
                        Texts.text(
                            placeholder, null, palette.hintText, 0L, null, 0L, null, null, 0L, 0, false, 1, 0,
                            style, composer, 0, 24576, 114682
                        )
                    } else {
                        composer.startReplaceGroup(-546640972)
                    }
                    composer.end(false)
                    // The field content runs after the placeholder group closes and before the box
                    // node ends. Only the low mask bits for p1 (changed and 0xe) are forwarded to
                    // it.
                    fieldContent.invoke(composer, changed and 0xe)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            4 -> {
                // Mode 4 is a scrolling column spaced by Gaps.XL whose only child is the link
                // screen. The LinkState and its change callback are passed through untouched.
                val linkState = value as LinkState
                val onLinkChange = onChange as (Any?) -> Unit
                val composer = p2 as ComposerState
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Scroll state comes from Scrolling.rememberState(composer), so it is tied to
                    // this position in the composition and is read before the column node opens.
                    val scrolled = Scrolling.scroll(
                        androidx.compose.foundation.layout.d.c,
                        Scrolling.rememberState(composer),
                        true
                    )
                    // The padded chain is the one passed to Modifiers.materialize for the column.
                    // The scroll and Gaps.L therefore apply to the column node itself.
                    val padded = androidx.compose.foundation.layout.a_2.i(scrolled, Gaps.L)
                    val columnPolicy = Columns.measurePolicy(Spacing.spacedBy(Gaps.XL), Alignments.START, composer, 0)
                    val hash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = Modifiers.materialize(padded, composer)
                    val factory = NodeOps.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.update(NodeOps.SET_MEASURE_POLICY, columnPolicy, composer)
                    ComposeUtils.update(NodeOps.SET_LOCAL_MAP, localMap, composer)
                    val setKey = NodeOps.SET_COMPOSITE_KEY
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        KeyHashes.store(hash, composer, hash, setKey)
                    }
                    ComposeUtils.update(NodeOps.SET_MODIFIER, materialized, composer)
                    LinkScreen.content(linkState, onLinkChange, composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            5 -> {
                // Mode 5 is a volume panel: a column holding a header row, a controls row and a
                // hint line. Mute and level changes go to onSoundChange. The controller decides
                // whether the mute button is enabled, and LevelChange receives it.
                val sound = value as SoundState
                val onSoundChange = onChange as (Any?) -> Unit
                val controller = extra as SoundController
                val composer = p2 as ComposerState
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val gap = Gaps.S
                    val columnPolicy = Columns.measurePolicy(Spacing.spacedBy(gap), Alignments.START, composer, 0)
                    val hash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = Modifiers.materialize(emptyModifier, composer)
                    val factory = NodeOps.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeOps.SET_MEASURE_POLICY
                    ComposeUtils.update(setPolicy, columnPolicy, composer)
                    val setLocals = NodeOps.SET_LOCAL_MAP
                    ComposeUtils.update(setLocals, localMap, composer)
                    val setKey = NodeOps.SET_COMPOSITE_KEY
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        KeyHashes.store(hash, composer, hash, setKey)
                    }
                    val setModifier = NodeOps.SET_MODIFIER
                    ComposeUtils.update(setModifier, materialized, composer)
                    val centerVertically = Alignments.CENTER_VERTICALLY
                    // Header row: the title takes the weighted space and the status text follows
                    // it. Spacing.START places the children from the start edge.
                    val headerPolicy = Rows.measurePolicy(Spacing.START, centerVertically, composer, 48)
                    val headerHash = composer.compoundKeyHash.hashCode()
                    val headerLocals = composer.currentLocalMap()
                    val headerMaterialized = Modifiers.materialize(emptyModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.update(setPolicy, headerPolicy, composer)
                    ComposeUtils.update(setLocals, headerLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != headerHash) {
                        KeyHashes.store(headerHash, composer, headerHash, setKey)
                    }
                    ComposeUtils.update(setModifier, headerMaterialized, composer)
                    val title = Strings.get(SoundStrings.volumeTitle.value as StringRes, composer, 0)
                    val titleModifier = RowModifiers.weighted()
                    val typography = TypographyLocals.LOCAL
                    Texts.text(
                        title, titleModifier, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(typography) as TypeScale).title, composer, 0, 0, 131068
                    )
                    // muted and level are read once. The status text, icon, button label, tone,
                    // slider position and hint below all come from these two values.
                    val muted = sound.muted
                    val level = sound.level
                    val status: String
                    // A muted state shows a fixed string. Otherwise the level is formatted into
                    // levelStatus. Each branch opens and closes its own keyed replace group before
                    // the shared text call, so the group structure matches on both paths.
                    if (muted) {
                        composer.startReplaceGroup(1998418557)
                        status = Strings.get(StatusStrings.mutedStatus.value as StringRes, composer, 0)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1998419985)
                        status = Strings.format(StatusStrings.levelStatus.value as StringRes, arrayOf<Any?>(level), composer)
                        composer.end(false)
                    }
                    val statusStyle = (composer.consume(typography) as TypeScale).body
                    val colors = ThemeLocals.LOCAL_COLORS
                    Texts.text(
                        status, null, (composer.consume(colors) as Palette).secondaryText,
                        0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        statusStyle, composer, 0, 0, 131066
                    )
                    composer.end(true)
                    val controlsPolicy = Rows.measurePolicy(Spacing.spacedBy(gap), centerVertically, composer, 48)
                    val controlsHash = composer.compoundKeyHash.hashCode()
                    val controlsLocals = composer.currentLocalMap()
                    val controlsMaterialized = Modifiers.materialize(emptyModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.update(setPolicy, controlsPolicy, composer)
                    ComposeUtils.update(setLocals, controlsLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != controlsHash) {
                        KeyHashes.store(controlsHash, composer, controlsHash, setKey)
                    }
                    ComposeUtils.update(setModifier, controlsMaterialized, composer)
                    // The icon and label swap together: the muted icon with the unmute label while
                    // muted, and the volume icon with the mute label otherwise.
                    val icon = Painters.load(
                        if (muted) CommonIcons.mutedIcon.value as ImageRes else CommonIcons.volumeIcon(),
                        composer,
                        0
                    )
                    val label = Strings.get(
                        if (muted) CommonStrings.unmuteLabel.value as StringRes else SoundStrings.muteLabel.value as StringRes,
                        composer,
                        0
                    )
                    // MuteAction captures the callback and the current sound instance. It is
                    // rebuilt when either one changes, so a click always acts on the state drawn
                    // in this pass and not on an older one.
                    val muteChanged = composer.changed(onSoundChange) or composer.changedInstance(sound)
                    var onMute = composer.rememberedValue()
                    if (muteChanged || onMute === empty) {
                        onMute = MuteAction(onSoundChange, sound, 0)
                        composer.updateRememberedValue(onMute)
                    }
                    // The tone is Primary while muted and Neutral otherwise. Whether the button is
                    // enabled comes from controller.isEnabled() on every pass.
                    Widgets.actionButton(
                        0f, 0, 200, onMute as () -> Unit, null, label,
                        if (muted) ButtonTone.Primary else ButtonTone.Neutral,
                        icon, composer, controller.isEnabled(), false
                    )
                    // The slider shows 0 while muted, whatever the stored level. Otherwise it
                    // shows level / 100f, so level 45 becomes 0.45 and level 100 becomes 1.0. No
                    // clamping is done here.
                    val sliderValue = if (muted) 0f else level / 100f
                    // LevelChange depends on the controller, the sound instance and the callback.
                    // A change to any of them replaces the remembered handler before the slider
                    // reads it.
                    val levelChanged = composer.changedInstance(controller) or composer.changedInstance(sound) or
                        composer.changed(onSoundChange)
                    var onLevel = composer.rememberedValue()
                    if (levelChanged || onLevel === empty) {
                        onLevel = LevelChange(controller, sound, onSoundChange, 0)
                        composer.updateRememberedValue(onLevel)
                    }
                    // The slider gets a weighted modifier, so it fills the row space left after
                    // the mute button.
                    Sliders.slider(sliderValue, onLevel as (Any?) -> Unit, RowModifiers.weighted(), null, 0f, 0L, composer, 0, 120)
                    composer.end(true)
                    val hint: String
                    // While muted the hint is formatted with the stored level, so the pre-mute
                    // level still appears even though the slider sits at 0. The replace group
                    // opened in either branch is closed once after the if.
                    if (muted) {
                        composer.startReplaceGroup(-468019581)
                        hint = Strings.format(SoundStrings.mutedHint.value as StringRes, arrayOf<Any?>(level), composer)
                    } else {
                        composer.startReplaceGroup(-468017109)
                        hint = Strings.get(SoundStrings.levelHint.value as StringRes, composer, 0)
                    }
                    composer.end(false)
                    val hintStyle = (composer.consume(typography) as TypeScale).caption
                    Texts.text(
                        hint, null, (composer.consume(colors) as Palette).secondaryText,
                        0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        hintStyle, composer, 0, 0, 131066
                    )
                    // Closes the outer column. The header and controls rows were each closed by
                    // their own end(true) earlier.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            6 -> {
                // Mode 6 renders an output-mode picker. It shows a title, a two-segment picker
                // whose selection comes from the controller's current outputMode, and a hint line.
                val entries = value as Entries
                val controller = extra as SoundController
                val onModeChange = onChange as (Any?) -> Unit
                val composer = p2 as ComposerState
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val columnPolicy = Columns.measurePolicy(Spacing.spacedBy(Gaps.M), Alignments.START, composer, 0)
                    val hash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = Modifiers.materialize(emptyModifier, composer)
                    val factory = NodeOps.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.update(NodeOps.SET_MEASURE_POLICY, columnPolicy, composer)
                    ComposeUtils.update(NodeOps.SET_LOCAL_MAP, localMap, composer)
                    val setKey = NodeOps.SET_COMPOSITE_KEY
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        KeyHashes.store(hash, composer, hash, setKey)
                    }
                    ComposeUtils.update(NodeOps.SET_MODIFIER, materialized, composer)
                    val title = Strings.get(SoundStrings.modeTitle.value as StringRes, composer, 0)
                    val typography = TypographyLocals.LOCAL
                    Texts.text(
                        title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(typography) as TypeScale).title, composer, 0, 0, 131070
                    )
                    // Labels are listed in a fixed order. The picker's segment positions must line
                    // up with the positions of the matching modes in entryList, because selection
                    // and callback both work by index.
                    val labels = listOf(
                        Strings.get(SoundStrings.firstModeLabel.value as StringRes, composer, 0),
                        Strings.get(SoundStrings.secondModeLabel.value as StringRes, composer, 0)
                    )
                    val current = controller.outputMode
                    val entryList = entries as EntriesList
                    // The selected segment is the position of controller.outputMode within
                    // entryList, looked up on every pass.
                    val selected = entryList.indexOf(current)
                    // IndexedCallback captures onModeChange and entryList. It is rebuilt when
                    // either one changes, so a picked index resolves against the list the picker
                    // was drawn from.
                    val pickChanged = composer.changed(onModeChange) or composer.changedInstance(entryList)
                    var onPick = composer.rememberedValue()
                    if (pickChanged || onPick === empty) {
                        onPick = IndexedCallback(onModeChange, entryList, 1)
                        composer.updateRememberedValue(onPick)
                    }
                    Widgets.segmentedPicker(labels, selected, onPick as (Any?) -> Unit, null, true, false, composer, 24576, 40)
                    val hint = Strings.get(SoundStrings.modeHint.value as StringRes, composer, 0)
                    val hintStyle = (composer.consume(typography) as TypeScale).caption
                    Texts.text(
                        hint, null, (composer.consume(ThemeLocals.LOCAL_COLORS) as Palette).secondaryText,
                        0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        hintStyle, composer, 0, 0, 131066
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            7 -> {
                val sound = value as SoundState
                val onSoundChange = onChange as (Any?) -> Unit
                val onDismiss = extra as () -> Unit
                val composer = p2 as ComposerState
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Mode 7 combines onSoundChange and onDismiss into one SheetAction. The sheet
                    // therefore gets a single callback, rebuilt whenever either input changes.
                    val sheetChanged = composer.changed(onSoundChange) or composer.changed(onDismiss)
                    var onSheetChange = composer.rememberedValue()
                    if (sheetChanged || onSheetChange === empty) {
                        onSheetChange = SheetAction(onSoundChange, onDismiss)
                        composer.updateRememberedValue(onSheetChange)
                    }
                    SoundScreen.sheet(sound, onSheetChange as (Any?) -> Unit, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Modes 8 to 10 run in separate private functions. Each reads value, onChange and
            // extra under its own casts and returns Unit like the inline branches.
            8 -> drawShortcutKeys(p1, p2, p3)

            9 -> drawToggleGroup(p1, p2, p3)

            10 -> drawChoiceList(p1, p2, p3)

            else -> {
                // Default branch: the remote control panel. It picks a width class from the
                // constraints, keeps a local scale that a drag handle can change, and draws a
                // scaled column. The column holds the panel row (header, status, controls, toggle,
                // danger action) and then a drag handle box.
                val state = value as RemoteState
                val scale = state.scale
                val onScaleChange = onChange as (Any?) -> Unit
                val onAction = extra as (Any?) -> Unit
                val constraints = p1 as androidx.compose.foundation.layout.c_2
                val composer = p2 as ComposerState
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    // The first argument is the constraints object, folded into the mask with
                    // changed the same way as in mode 0.
                    changed = changed or (if (composer.changed(constraints)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // Picks the panel layout from the available width.
                    val maxWidth = constraints.c()
                    val panelWidth = Sizes.panelWidth
                    val gutter = Gaps.GUTTER
                    // Full needs at least panelWidth + gutter. Compact needs at least panelWidth -
                    // 3 * gutter - Gaps.XL. Anything narrower is Tight. For example, with
                    // panelWidth 400, gutter 10 and XL 20: maxWidth 410 gives Full, 350 gives
                    // Compact (400 - 30 - 20), and 349 gives Tight. Float.compare orders NaN above
                    // every number, so a NaN width gives Full.
                    val compare = java.lang.Float.compare(maxWidth, panelWidth + gutter)
                    val tight = PanelWidth.Tight
                    val full = PanelWidth.Full
                    val width: PanelWidth
                    if (compare >= 0) {
                        width = full
                    } else if (java.lang.Float.compare(maxWidth, panelWidth - gutter * 3 - Gaps.XL) >= 0) {
                        width = PanelWidth.Compact
                    } else {
                        width = tight
                    }
                    // maxHeight is checked with changedInt and is passed only to the drag handler
                    // below.
                    val maxHeight = ConstraintsMath.maxHeightOf(constraints.b)
                    val isTight = width == tight
                    val toggle = state.toggle
                    // The local scale state is rebuilt from state.scale whenever that float
                    // changes. An incoming scale therefore replaces any value set by dragging, and
                    // between such changes the remembered state keeps the dragged value.
                    val scaleChanged = composer.changedFloat(scale)
                    var scaleState = composer.rememberedValue()
                    if (scaleChanged || scaleState === empty) {
                        scaleState = ComposeUtils.mutableFloatState(scale)
                        composer.updateRememberedValue(scaleState)
                    }
                    val currentScale = scaleState as MutableValue
                    // The handler receives this remembered wrapper and not onScaleChange itself,
                    // so it reaches the newest callback without being rebuilt for each new lambda.
                    val latestOnScaleChange = ComposeUtils.rememberUpdated(onScaleChange, composer)
                    val fullWidth = androidx.compose.foundation.layout.d.c(emptyModifier, 1.0f)
                    val scaleValue = (currentScale.value as Number).toFloat()
                    // The scale element is built from currentScale.value read here during
                    // composition. A change to that state has to reach this line again before the
                    // column's scale follows it.
                    val scaled = androidx.compose.ui.layout.a_2.b(fullWidth, ScaleElement(scaleValue))
                    val centerHorizontally = Alignments.CENTER_HORIZONTALLY
                    val gapXs = Gaps.XS
                    // The outer column centres its children horizontally with Gaps.XS between
                    // them: first the panel row, then the drag handle box.
                    val columnPolicy = Columns.measurePolicy(Spacing.spacedBy(gapXs), centerHorizontally, composer, 48)
                    val hash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = Modifiers.materialize(scaled, composer)
                    val factory = NodeOps.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeOps.SET_MEASURE_POLICY
                    ComposeUtils.update(setPolicy, columnPolicy, composer)
                    val setLocals = NodeOps.SET_LOCAL_MAP
                    ComposeUtils.update(setLocals, localMap, composer)
                    val setKey = NodeOps.SET_COMPOSITE_KEY
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        KeyHashes.store(hash, composer, hash, setKey)
                    }
                    val setModifier = NodeOps.SET_MODIFIER
                    ComposeUtils.update(setModifier, materialized, composer)
                    // Panel chain in order: Sizes.panelHeight, a clip to Shapes.PANEL, the
                    // palette's surface colour on a rectangle, scrolling with remembered state,
                    // then a_2.j with Gaps.XS when tight or Gaps.S otherwise, and Gaps.S.
                    val panelSize = androidx.compose.foundation.layout.d.d(emptyModifier, Sizes.panelHeight)
                    val shapes = ThemeLocals.LOCAL_SHAPES
                    composer.consume(shapes)
                    val clipped = Clipping.clip(panelSize, Shapes.PANEL)
                    val colors = ThemeLocals.LOCAL_COLORS
                    val surface = (composer.consume(colors) as Palette).surface
                    val rectangle = BasicShapes.RECTANGLE
                    val panelModifier = androidx.compose.foundation.layout.a_2.j(
                        Scrolling.scroll(
                            androidx.compose.foundation.a_2.a(clipped, surface, rectangle),
                            Scrolling.rememberState(composer),
                            false
                        ),
                        if (isTight) gapXs else Gaps.S,
                        Gaps.S
                    )
                    val centerVertically = Alignments.CENTER_VERTICALLY
                    // Row spacing shrinks to Gaps.ROW_TIGHT in the tight layout and uses Gaps.ROW
                    // otherwise.
                    val rowPolicy = Rows.measurePolicy(
                        Spacing.spacedBy(if (isTight) Gaps.ROW_TIGHT else Gaps.ROW),
                        centerVertically,
                        composer,
                        48
                    )
                    val rowHash = composer.compoundKeyHash.hashCode()
                    val rowLocals = composer.currentLocalMap()
                    val rowMaterialized = Modifiers.materialize(panelModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.update(setPolicy, rowPolicy, composer)
                    ComposeUtils.update(setLocals, rowLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        KeyHashes.store(rowHash, composer, rowHash, setKey)
                    }
                    ComposeUtils.update(setModifier, rowMaterialized, composer)
                    // The header is told whether the layout is not tight. Right after it, a
                    // divider box of Sizes.dividerSize in the palette's divider colour is drawn
                    // only for non-tight layouts.
                    RemotePanel.header(state, onAction, !isTight, composer, 0)
                    if (!isTight) {
                        composer.startReplaceGroup(-1378346030)
                        Boxes.box(
                            androidx.compose.foundation.a_2.a(
                                androidx.compose.foundation.layout.d.j(Sizes.dividerSize, emptyModifier),
                                (composer.consume(colors) as Palette).divider,
                                rectangle
                            ),
                            composer,
                            0
                        )
                    } else {
                        composer.startReplaceGroup(207361677)
                    }
                    composer.end(false)
                    val status = state.status
                    // ForwardCallback wraps onAction with a fixed code. It is rebuilt only when
                    // onAction changes, because state.status goes to statusRow as a separate
                    // argument.
                    val statusChanged = composer.changed(onAction)
                    var onStatus = composer.rememberedValue()
                    if (statusChanged || onStatus === empty) {
                        onStatus = ForwardCallback(onAction, 28)
                        composer.updateRememberedValue(onStatus)
                    }
                    RemotePanel.statusRow(status, onStatus as (Any?) -> Unit, composer, 0)
                    // The first flag is true for both Compact and Tight, since only Full is
                    // excluded. The second flag is true only for Tight.
                    RemotePanel.controls(state, onAction, width != full, isTight, composer, 0)
                    // The toggle appears in exactly one place. In non-tight layouts a pill button
                    // is drawn here when toggle is non-null. In tight layouts toggle is handed to
                    // extraControls below, which gets null otherwise. A null toggle opens an empty
                    // group with a neighbouring key, so the nested groups stay balanced.
                    if (!isTight) {
                        composer.startReplaceGroup(-1378334854)
                        if (toggle == null) {
                            composer.startReplaceGroup(221292487)
                        } else {
                            composer.startReplaceGroup(221292488)
                            val on: Boolean = toggle
                            val icon = Painters.load(
                                if (on) RemoteIcons.toggleOn.value as ImageRes else RemoteIcons.toggleOff(),
                                composer,
                                0
                            )
                            val label = Strings.get(
                                if (on) ControlStrings.toggleOnLabel.value as StringRes
                                else ControlStrings.toggleOffLabel.value as StringRes,
                                composer,
                                0
                            )
                            val toggleChanged = composer.changed(onAction)
                            var onToggle = composer.rememberedValue()
                            if (toggleChanged || onToggle === empty) {
                                onToggle = SendAction(onAction, 24)
                                composer.updateRememberedValue(onToggle)
                            }
                            // The pill button shows the on-state icon and label and gets the
                            // current on flag. SendAction sends a fixed code through onAction and
                            // is rebuilt only when onAction changes.
                            RemotePanel.pillButton(icon, label, on, onToggle as () -> Unit, null, false, composer, 0, 48)
                        }
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(207361677)
                    }
                    composer.end(false)
                    RemotePanel.extraControls(onAction, if (isTight) toggle else null, composer, 0)
                    // The danger action takes a different form per layout. Tight layouts use a
                    // compact pill built with SendAction code 21. Other layouts use a wide
                    // Danger-tone button of Sizes.buttonWidth built with code 22. Each form sits
                    // in its own keyed group.
                    if (isTight) {
                        composer.startReplaceGroup(221855913)
                        val icon = Painters.load(RemoteIcons.danger.value as ImageRes, composer, 0)
                        val label = Strings.get(ControlStrings.dangerLabel(), composer, 0)
                        val dangerChanged = composer.changed(onAction)
                        var onDanger = composer.rememberedValue()
                        if (dangerChanged || onDanger === empty) {
                            onDanger = SendAction(onAction, 21)
                            composer.updateRememberedValue(onDanger)
                        }
                        RemotePanel.pillButton(icon, label, false, onDanger as () -> Unit, null, true, composer, 196992, 16)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(222213932)
                        val label = Strings.get(ControlStrings.dangerLabel(), composer, 0)
                        val dangerChanged = composer.changed(onAction)
                        var onDanger = composer.rememberedValue()
                        if (dangerChanged || onDanger === empty) {
                            onDanger = SendAction(onAction, 22)
                            composer.updateRememberedValue(onDanger)
                        }
                        val onDangerClick = onDanger as () -> Unit
                        Widgets.wideButton(
                            Sizes.buttonWidth, 3072, 436, onDangerClick, null, label,
                            ButtonTone.Danger, null, composer, false, false
                        )
                        composer.end(false)
                    }
                    // Closes the panel row. The drag handle below is a sibling of the row inside
                    // the outer column.
                    composer.end(true)
                    val handleLabel = Strings.get(ControlStrings.handleLabel.value as StringRes, composer, 0)
                    val handleArea = androidx.compose.foundation.layout.d.k(emptyModifier, Sizes.buttonWidth, Gaps.XL)
                    val dragChanged = composer.changed(latestOnScaleChange) or composer.changed(currentScale) or
                        composer.changedInt(maxHeight) or composer.changed(onAction)
                    var dragHandler = composer.rememberedValue()
                    if (dragChanged || dragHandler === empty) {
                        dragHandler = DragHandler(latestOnScaleChange, currentScale, maxHeight, onAction)
                        composer.updateRememberedValue(dragHandler)
                    }
                    // The pointer input is keyed on Unit. The handler object passed alongside it
                    // is the remembered one from just above.
                    val draggable = PointerModifiers.pointerInput(handleArea, Unit, dragHandler as PointerInputEventHandler)
                    val labelChanged = composer.changed(handleLabel)
                    var labelSemantics = composer.rememberedValue()
                    if (labelChanged || labelSemantics === empty) {
                        // The semantics lambda is remembered against the label text. A language
                        // change that produces a new string rebuilds it.
                        labelSemantics = LabelSemantics(handleLabel, 12)
                        composer.updateRememberedValue(labelSemantics)
                    }
                    val labelled = SemanticsModifiers.semantics(draggable, false, labelSemantics as (Any?) -> Unit)
                    val boxPolicy = Boxes.measurePolicy(Alignments.CENTER, false)
                    val boxHash = composer.compoundKeyHash.hashCode()
                    val boxLocals = composer.currentLocalMap()
                    val boxMaterialized = Modifiers.materialize(labelled, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.update(setPolicy, boxPolicy, composer)
                    ComposeUtils.update(setLocals, boxLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        KeyHashes.store(boxHash, composer, boxHash, setKey)
                    }
                    ComposeUtils.update(setModifier, boxMaterialized, composer)
                    // The visible handle is a Sizes.handleSize box filled with the surface colour
                    // at 0.8 alpha and shaped by Shapes.HANDLE. It sits centred inside the larger
                    // touch area.
                    val handle = androidx.compose.foundation.layout.d.j(Sizes.handleSize, emptyModifier)
                    val handleColor = ColorMath.withAlpha(0.8f, (composer.consume(colors) as Palette).surface)
                    composer.consume(shapes)
                    Boxes.box(androidx.compose.foundation.a_2.a(handle, handleColor, Shapes.HANDLE), composer, 0)
                    // Closes the handle box and then the outer column, which balances the two
                    // nodes left open in this branch.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun drawShortcutKeys(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // Mode 8 draws a scrollable row of key buttons. Escape and Tab come first, then four
        // modifier keys, then four arrow keys, with separators between the groups and an optional
        // close button at the end. activeKeys and onKey go to every button.
        val activeKeys = value as Set<SpecialKey>
        val onKey = onChange as (Any?) -> Unit
        val onClose = extra as (() -> Unit)?
        val composer = p2 as ComposerState
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val scrolled = Scrolling.scroll(EmptyModifier.INSTANCE, Scrolling.rememberState(composer), false)
            val rowPolicy = Rows.measurePolicy(Spacing.spacedBy(Gaps.ROW), Alignments.CENTER_VERTICALLY, composer, 48)
            val hash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentLocalMap()
            val materialized = Modifiers.materialize(scrolled, composer)
            val factory = NodeOps.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposeUtils.update(NodeOps.SET_MEASURE_POLICY, rowPolicy, composer)
            ComposeUtils.update(NodeOps.SET_LOCAL_MAP, localMap, composer)
            val setKey = NodeOps.SET_COMPOSITE_KEY
            if (composer.inserting || composer.rememberedValue() != hash) {
                KeyHashes.store(hash, composer, hash, setKey)
            }
            ComposeUtils.update(NodeOps.SET_MODIFIER, materialized, composer)
            // Escape and Tab take visible names from string resources. The remaining keys below
            // use fixed Unicode symbol literals as their names, and each button takes its hint as
            // a StringRes.
            val escapeName = Strings.get(RemoteStrings.escapeName.value as StringRes, composer, 0)
            val escapeHint = RemoteStrings.escapeHint.value as StringRes
            KeyboardUi.keyButton(SpecialKey.Escape, escapeName, escapeHint, activeKeys, onKey, composer, 6)
            val tabName = Strings.get(RemoteStrings.tabName.value as StringRes, composer, 0)
            val tabHint = RemoteStrings.tabHint.value as StringRes
            KeyboardUi.keyButton(SpecialKey.Tab, tabName, tabHint, activeKeys, onKey, composer, 6)
            KeyboardUi.keySeparator(0, composer)
            val commandHint = RemoteStrings.commandHint.value as StringRes
            KeyboardUi.keyButton(SpecialKey.Command, "\u2318", commandHint, activeKeys, onKey, composer, 54)
            val optionHint = RemoteStrings.optionHint.value as StringRes
            KeyboardUi.keyButton(SpecialKey.Option, "\u2325", optionHint, activeKeys, onKey, composer, 54)
            val controlHint = RemoteStrings.controlHint.value as StringRes
            KeyboardUi.keyButton(SpecialKey.Control, "\u2303", controlHint, activeKeys, onKey, composer, 54)
            val shiftHint = RemoteStrings.shiftHint.value as StringRes
            KeyboardUi.keyButton(SpecialKey.Shift, "\u21e7", shiftHint, activeKeys, onKey, composer, 54)
            KeyboardUi.keySeparator(0, composer)
            val leftHint = RemoteStrings.leftHint.value as StringRes
            KeyboardUi.keyButton(SpecialKey.Left, "\u2190", leftHint, activeKeys, onKey, composer, 54)
            val upHint = RemoteStrings.upHint.value as StringRes
            KeyboardUi.keyButton(SpecialKey.Up, "\u2191", upHint, activeKeys, onKey, composer, 54)
            val downHint = RemoteStrings.downHint.value as StringRes
            KeyboardUi.keyButton(SpecialKey.Down, "\u2193", downHint, activeKeys, onKey, composer, 54)
            val rightHint = RemoteStrings.rightHint.value as StringRes
            KeyboardUi.keyButton(SpecialKey.Right, "\u2192", rightHint, activeKeys, onKey, composer, 54)
            // The close button and its leading separator appear only when extra holds a non-null
            // () -> Unit. Otherwise an empty group with the neighbouring key keeps the structure
            // balanced.
            if (onClose == null) {
                composer.startReplaceGroup(-1803335018)
            } else {
                composer.startReplaceGroup(-1803335017)
                KeyboardUi.keySeparator(0, composer)
                KeyboardUi.closeButton(onClose, composer, 0)
            }
            composer.end(false)
            // Closes the row node opened for the key buttons.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private fun drawToggleGroup(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // Mode 9 draws up to four toggle buttons. The state toggle appears only when value is
        // non-null, and the three fixed action buttons always follow it. Every button's callback
        // is a RemoteAction that shares onAction and the MutableValue in extra.
        val toggle = value as Boolean?
        val onAction = onChange as (Any?) -> Unit
        val toggleState = extra as MutableValue
        val composer = p2 as ComposerState
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val empty = ComposerKeys.EMPTY
            if (toggle == null) {
                composer.startReplaceGroup(-1516101728)
            } else {
                // For a non-null toggle the label and icon swap with its on/off value, and the
                // button gets that value as its selected state.
                composer.startReplaceGroup(-1516101727)
                val on: Boolean = toggle
                val label = Strings.get(
                    if (on) ControlStrings.toggleOnLabel.value as StringRes else ControlStrings.toggleOffLabel.value as StringRes,
                    composer,
                    0
                )
                val icon = Painters.load(
                    if (on) RemoteIcons.toggleOn.value as ImageRes else RemoteIcons.toggleOff(),
                    composer,
                    0
                )
                val toggleChanged = composer.changed(onAction)
                var onToggle = composer.rememberedValue()
                if (toggleChanged || onToggle === empty) {
                    // Each RemoteAction takes its own code: 3 for the toggle, then 4, 5 and 6 for
                    // the action buttons. Each is rebuilt only when onAction changes, so a changed
                    // toggleState instance alone keeps the earlier object.
                    onToggle = RemoteAction(3, onAction, toggleState)
                    composer.updateRememberedValue(onToggle)
                }
                Widgets.toggleButton(0, onToggle as () -> Unit, null, label, icon, composer, on)
            }
            composer.end(false)
            val firstLabel = Strings.get(ControlStrings.firstActionLabel.value as StringRes, composer, 0)
            val firstIcon = Painters.load(CommonIcons.firstAction.value as ImageRes, composer, 0)
            val firstChanged = composer.changed(onAction)
            var onFirst = composer.rememberedValue()
            if (firstChanged || onFirst === empty) {
                onFirst = RemoteAction(4, onAction, toggleState)
                composer.updateRememberedValue(onFirst)
            }
            // The three action buttons always pass false as their last argument, unlike the
            // toggle, which passes its on value. They also pass 384 where the toggle passes 0.
            Widgets.toggleButton(384, onFirst as () -> Unit, null, firstLabel, firstIcon, composer, false)
            val secondLabel = Strings.get(ControlStrings.secondActionLabel.value as StringRes, composer, 0)
            val secondIcon = Painters.load(CommonIcons.secondAction.value as ImageRes, composer, 0)
            val secondChanged = composer.changed(onAction)
            var onSecond = composer.rememberedValue()
            if (secondChanged || onSecond === empty) {
                onSecond = RemoteAction(5, onAction, toggleState)
                composer.updateRememberedValue(onSecond)
            }
            Widgets.toggleButton(384, onSecond as () -> Unit, null, secondLabel, secondIcon, composer, false)
            val thirdLabel = Strings.get(ControlStrings.thirdActionLabel.value as StringRes, composer, 0)
            val thirdIcon = Painters.load(RemoteIcons.thirdAction(), composer, 0)
            val thirdChanged = composer.changed(onAction)
            var onThird = composer.rememberedValue()
            if (thirdChanged || onThird === empty) {
                onThird = RemoteAction(6, onAction, toggleState)
                composer.updateRememberedValue(onThird)
            }
            Widgets.toggleButton(384, onThird as () -> Unit, null, thirdLabel, thirdIcon, composer, false)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private fun drawChoiceList(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // Mode 10 draws a header followed by one toggle button per entry in state.choices. The
        // entry whose index equals state.selectedChoice gets the selected icon and flag.
        val state = value as RemoteState
        val onAction = onChange as (Any?) -> Unit
        val choiceState = extra as MutableValue
        val composer = p2 as ComposerState
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            Widgets.panelHeader(
                Strings.get(RemoteStrings.choicesTitle.value as StringRes, composer, 0),
                null,
                null,
                composer,
                0,
                6
            )
            val choices = state.choices
            val selected = state.selectedChoice
            // Each choice is cast to String for its label. If selectedChoice matches no index,
            // every entry shows the unselected icon and none is marked selected.
            choices.forEachIndexed { index, choice ->
                val label = choice as String
                val icon = Painters.load(
                    if (index == selected) CommonIcons.selected() else CommonIcons.unselected(),
                    composer,
                    0
                )
                val isSelected = index == selected
                // ChoiceAction captures the index, onAction, the state and the MutableValue from
                // extra. It is rebuilt when the index, the state instance or onAction changes, and
                // each pass of the loop reads and stores its own remembered slot in order.
                val choiceChanged = composer.changedInt(index) or composer.changedInstance(state) or composer.changed(onAction)
                var onChoice = composer.rememberedValue()
                if (choiceChanged || onChoice === ComposerKeys.EMPTY) {
                    onChoice = ChoiceAction(index, onAction, state, choiceState)
                    composer.updateRememberedValue(onChoice)
                }
                Widgets.toggleButton(0, onChoice as () -> Unit, null, label, icon, composer, isSelected)
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
