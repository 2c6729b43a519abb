/*
 * Routes a single three-argument call to one of eleven behaviours chosen by kind: unlocking a
 * mutex, releasing a semaphore permit, emitting composable UI (mode option rows, item badges, a
 * group count badge, a card label), measuring a child at a requested size, building a
 * focus-drawing modifier, applying a text selection, forwarding a throwable, or reporting a
 * pointer position. Each branch casts payload to the type it captured and reads only the call
 * arguments it needs, so a payload or argument of the wrong type fails with ClassCastException.
 */
package app.lock

import callbacks.ComposeLambda
import callbacks.ThrowableHandler
import cards.CardText
import collectionutil.EmptyMapHolder
import collectionutil.ListOps
import com.google.android.gms.internal.measurement.d0_2
import components.BadgeStyle
import components.Badges
import components.OptionRows
import composablelambda.ComposableLambdas
import focustheme.FocusLocals
import focustheme.FocusStyle
import fonts.FontWeights
import geometry.PackedOffset
import graphics.BorderShape
import handlers.StateLambda
import inputmode.InputKind
import inputmode.InputModeTracker
import lambdas.Callback
import lambdas.ContentFunction
import layout.MeasureContext
import layout.MeasureTarget
import material.ColorPalette
import material.PaletteLocals
import material.TextComponents
import material.TypeScale
import material.TypographyLocals
import modes.DisplayMode
import modes.ModeSelection
import models.ItemGroup
import models.ItemLabel
import models.ItemSummary
import placement.PlaceAction
import pointerinput.InputChange
import ranges.RangeUtils
import resources.StringRes
import resourcetext.ResourceText
import selectionhandles.HandleController
import strings.ChipStrings
import strings.ModeStrings
import textcore.TextRanges
import textcore.TextStyles
import textinput.FocusDrawLambda
import textinput.HandleMode
import textinput.SizeSpec
import textselection.SelectionController
import textvalue.FieldValue
import uilocals.UiLocals
import uimodifier.ModifierChain
import uiruntime.ComposerKeys
import uiruntime.StateFactory
import uiruntime.StateHolder
import uiruntime.UiComposer
import units.SizeConstraints

/**
 * Holds several three-argument lambda bodies; [kind] selects the body that [call] runs
 * and [payload] is the value that body captured.
 */
class LambdaDispatcher(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : ContentFunction {

    /**
     * owner is accepted but not stored. Only the mutex becomes the payload, so this dispatcher
     * always runs the kind 0 unlock branch.
     */
    constructor(mutex: OwnedMutex, owner: MutexOwner) : this(0, mutex)

    override fun call(first: Any?, second: Any?, third: Any?): Any? {
        when (kind) {
            0 -> {
                val mutex = payload as OwnedMutex
                // All three call arguments are ignored. The retainedToken slot for this mutex is
                // reset to null before unlock is called with a null owner.
                OwnedMutex.retainedToken.set(mutex, null)
                mutex.unlock(null)
                return Unit
            }
            1 -> {
                val semaphore = payload as PermitSemaphore
                semaphore.release()
                return Unit
            }
            2 -> {
                val selection = payload as ModeSelection
                val composer = second as UiComposer
                val flags = third as Int
                // Bit 0 of flags is the first argument. The second is false only when bit 4 is set
                // and bit 0 is clear: flags=16 gives (0, false) and flags=17 gives (1, true). When
                // shouldRun returns false, nothing is emitted and skipGroup is called instead.
                if (composer.shouldRun(flags and 1, (flags and 0x11) != 16)) {
                    for (mode in DisplayMode.all as Iterable<DisplayMode>) {
                        // Only ordinals 0 and 1 have strings; any other ordinal throws d0_2(4), so
                        // every entry in DisplayMode.all must have ordinal 0 or 1.
                        val title = when (mode.ordinal) {
                            0 -> ModeStrings.firstModeTitle.value as StringRes
                            1 -> ModeStrings.secondModeTitle.value as StringRes
                            else -> throw d0_2(4)
                        }
                        val titleText = ResourceText.string(title, composer, 0)
                        val description = when (mode.ordinal) {
                            0 -> ModeStrings.firstModeDescription.value as StringRes
                            1 -> ModeStrings.secondModeDescription.value as StringRes
                            else -> throw d0_2(4)
                        }
                        // A row counts as selected only when mode is the same instance (===) as
                        // selection.selected. Its trailing content is remembered under the fixed
                        // key 704110382 and captures mode and selection through ComposeLambda kind
                        // 5.
                        OptionRows.optionRow(
                            titleText, null, ResourceText.string(description, composer, 0), mode === selection.selected, null,
                            ComposableLambdas.rememberLambda(704110382, ComposeLambda(5, mode, selection), composer),
                            null, composer, 196608, 82
                        )
                    }
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            3 -> {
                val sizeSpec = payload as SizeSpec
                val scope = first as MeasureContext
                val target = second as MeasureTarget
                val constraints = third as SizeConstraints
                // packedSize holds the width in its high 32 bits and the height in its low 32
                // bits. For example, (100L shl 32) or 50 means width 100 and height 50.
                val packedSize = sizeSpec.packedSize
                val packed = constraints.packed
                val minWidth = SizeConstraints.minWidthOf(packed)
                // Each requested dimension is clamped into the incoming min..max range before
                // measuring. For example, a width of 100 against constraints 0..80 measures at 80.
                val placed = target.measure(
                    SizeConstraints.copy(
                        packed,
                        RangeUtils.coerceIn((packedSize shr 32).toInt(), minWidth, SizeConstraints.maxWidthOf(packed)),
                        0,
                        RangeUtils.coerceIn(
                            (0xffffffffL and packedSize).toInt(),
                            SizeConstraints.minHeightOf(packed),
                            SizeConstraints.maxHeightOf(packed)
                        ),
                        0,
                        10
                    )
                )
                // The layout takes the size the child actually measured, not the requested size,
                // with no alignment lines. PlaceAction(placed, 1) places that child.
                return scope.layout(placed.width, placed.height, EmptyMapHolder.instance, PlaceAction(placed, 1))
            }
            4 -> {
                val summary = payload as ItemSummary
                val composer = second as UiComposer
                val flags = third as Int
                if (composer.shouldRun(flags and 1, (flags and 0x11) != 16)) {
                    // Every startGroup in this branch is closed by a matching endGroup(false), and
                    // this outer group ends after the loop. The else paths that emit nothing still
                    // open and close a group under their own key.
                    composer.startGroup(1423179249)
                    // At most the first six items get badges. Highlighted labels show their text
                    // directly in the Primary style; the rest are formatted through labelFormat.
                    for (element in ListOps.take(summary.items, 6)) {
                        val label = element as ItemLabel
                        if (label.highlighted) {
                            composer.startGroup(-1358090618)
                            Badges.badge(label.text, null, BadgeStyle.Primary, null, null, composer, 384, 26)
                        } else {
                            composer.startGroup(-1358089088)
                            val text = ResourceText.format(
                                ChipStrings.labelFormat.value as StringRes, arrayOf<Any?>(label.text), composer
                            )
                            Badges.badge(text, null, null, null, null, composer, 0, 30)
                        }
                        composer.endGroup(false)
                    }
                    composer.endGroup(false)
                    // The overflow count uses the full list size. With 9 items, six badges are
                    // shown followed by a Primary badge formatted with 3. With 6 or fewer items,
                    // remaining is zero or negative and no extra badge appears.
                    val remaining = summary.items.size - 6
                    if (remaining > 0) {
                        composer.startGroup(1423187200)
                        Badges.badge(
                            ResourceText.format(ChipStrings.moreCount.value as StringRes, arrayOf<Any?>(remaining), composer),
                            null, BadgeStyle.Primary, null, null, composer, 384, 26
                        )
                    } else {
                        composer.startGroup(1165062174)
                    }
                    composer.endGroup(false)
                    return Unit
                }
                composer.skipGroup()
                return Unit
            }
            5 -> {
                val group = payload as ItemGroup
                val composer = second as UiComposer
                val flags = third as Int
                if (composer.shouldRun(flags and 1, (flags and 0x11) != 16)) {
                    // The count badge shows only for a non-empty group, for example "4" for four
                    // entries. An empty group emits nothing inside an empty group.
                    if (!group.entries.isEmpty()) {
                        composer.startGroup(250138256)
                        Badges.badge(group.entries.size.toString(), null, BadgeStyle.Primary, null, null, composer, 384, 26)
                    } else {
                        composer.startGroup(-843089615)
                    }
                    composer.endGroup(false)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            // first is the modifier to extend and second is the composer; third is unused. The
            // whole result is built inside group -870095488.
            6 -> {
                val shape = payload as BorderShape
                val modifier = first as ModifierChain
                val composer = second as UiComposer
                composer.startGroup(-870095488)
                // The rememberedValue reads here follow a fixed order on every call: focused
                // state, then focus callback, then draw callback. Each read is initialised through
                // updateRememberedValue when it returns ComposerKeys.empty.
                var flagSlot = composer.rememberedValue()
                val empty = ComposerKeys.empty
                if (flagSlot === empty) {
                    flagSlot = StateFactory.createState(false)
                    composer.updateRememberedValue(flagSlot)
                }
                val focusedState = flagSlot as StateHolder
                val style = composer.consume(FocusLocals.localStyle) as FocusStyle
                var keyboardMode = true
                // keyboardMode stays true only when the current input mode's value equals 2.
                if (((composer.consume(UiLocals.localInputMode) as InputModeTracker).mode.value as InputKind).value != 2) {
                    keyboardMode = false
                }
                val palette = composer.consume(PaletteLocals.localPalette) as ColorPalette
                var focusCallback = composer.rememberedValue()
                if (focusCallback === empty) {
                    focusCallback = StateLambda(focusedState, 9)
                    composer.updateRememberedValue(focusCallback)
                }
                // The focus callback is created once around the remembered focusedState and reused
                // on later calls without re-checking inputs.
                val focusModifier = androidx.compose.ui.focus.a_2.b(modifier, focusCallback as Callback)
                // Kotlin's Boolean or does not short-circuit, so all four changed checks run on
                // every call even when an earlier one already reports a change.
                val invalid = composer.changed(keyboardMode) or composer.changedInstance(style) or
                    composer.changedInstance(shape) or composer.changedInstance(palette)
                var drawCallback = composer.rememberedValue()
                // The draw lambda is rebuilt when keyboardMode, style, shape or palette changed,
                // or when the slot is still empty. focusedState is not compared because it is the
                // same remembered object each time.
                if (invalid || drawCallback === empty) {
                    val drawLambda = FocusDrawLambda(keyboardMode, style, shape, palette, focusedState, 1)
                    composer.updateRememberedValue(drawLambda)
                    drawCallback = drawLambda
                }
                // The returned modifier is the focus-tracking modifier with the draw callback
                // applied on top. The group is closed before returning.
                val result = androidx.compose.ui.draw.a_2.c(focusModifier, drawCallback as Callback)
                composer.endGroup(false)
                return result
            }
            7 -> {
                val controller = payload as SelectionController
                var start = first as Int
                var end = second as Int
                val isOriginal = third as Boolean
                // When isOriginal is false, start and end are mapped through offsetMapping before
                // use. When it is true, they are used as given.
                if (!isOriginal) {
                    start = controller.offsetMapping.mapOffset(start)
                }
                if (!isOriginal) {
                    end = controller.offsetMapping.mapOffset(end)
                }
                var changed = false
                if (controller.enabled) {
                    val selection = controller.value.selection
                    // The current selection packs start in its high 32 bits and end in its low 32.
                    // For example, if the selection packs (3, 7) and start=3, end=7, nothing
                    // happens and false is returned.
                    if (start != (selection shr 32).toInt() || end != (0xffffffffL and selection).toInt()) {
                        val min = Math.min(start, end)
                        val handleMode = HandleMode.None
                        // The new range must lie within 0..text length. For example, with 5
                        // characters, (2, 6) is rejected: handles are hidden and the state is set
                        // to None without changing the value.
                        if (min >= 0 && Math.max(start, end) <= controller.value.annotated.text.length) {
                            // A non-collapsed range given in mapped offsets shows the selection. A
                            // collapsed range, or one given in original offsets, hides the handles
                            // and sets HandleMode.None.
                            if (!isOriginal && start != end) {
                                controller.handles.showSelection(true)
                            } else {
                                val handles: HandleController = controller.handles
                                handles.showHandles(false)
                                handles.setHandleState(handleMode)
                            }
                            // Keeps the same annotated text and replaces only the selection range.
                            // The third FieldValue argument is passed as null.
                            controller.state.onValueChange.invoke(
                                FieldValue(controller.value.annotated, TextRanges.of(start, end), null)
                            )
                            changed = true
                        } else {
                            val handles: HandleController = controller.handles
                            handles.showHandles(false)
                            handles.setHandleState(handleMode)
                        }
                    }
                }
                // Returns false when the controller is disabled, the range is unchanged, or the
                // range is out of bounds.
                return changed
            }
            8 -> {
                val card = payload as CardText
                val composer = second as UiComposer
                val flags = third as Int
                // The card text uses the typography label style, copied with FontWeights.accent.
                if (composer.shouldRun(flags and 1, (flags and 0x11) != 16)) {
                    TextComponents.text(
                        card.text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 2, 0,
                        TextStyles.copy(
                            (composer.consume(TypographyLocals.localTypography) as TypeScale).labelStyle,
                            0L, 0L, null, FontWeights.accent, 0L, 0L, null, 0, 16777183
                        ),
                        composer, 0, 24576, 114686
                    )
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            9 -> {
                val handler = payload as ThrowableHandler
                // The throwable may be null and is forwarded as is; second and third are ignored.
                val throwable = first as Throwable?
                handler.invoke(throwable)
                return Unit
            }
            else -> {
                // Covers every kind not matched above, including negative values and values above
                // 9. The pointer change's position is wrapped in PackedOffset and passed to the
                // callback; first and third are ignored.
                val callback = payload as Callback
                val change = second as InputChange
                val position = change.position
                callback.invoke(PackedOffset(position))
                return Unit
            }
        }
    }
}
