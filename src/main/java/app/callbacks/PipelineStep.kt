/*
 * Implements many small flow-collection behaviors in one FlowCollector, chosen by the integer tag
 * given at construction. Each emitted value passes through emit, which casts the untyped input and
 * owner slots to whatever that tag expects. It then forwards a transformed value to another
 * collector, changes a shared holder, or starts animations. State that must persist between
 * emissions, such as Ref boxes, interaction lists and the share view model, lives in the objects
 * passed in those slots. Tags 2 and 12 delegate to the two named suspend methods.
 */
package app.callbacks

import androidx.collection.MutableObjectList
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.DefaultTweenSpec
import androidx.compose.material.ripple.RippleNode
import androidx.compose.material.ripple.StateLayer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.node.invalidateDraw
import app.androidlink.dispatch.FeatureSettings
import app.androidlink.link.FilteredFlow
import app.androidlink.model.DeviceSnapshot
import app.db.Fingerprint
import app.db.LinkPeer
import app.filters.PeerFilter
import app.share.ShareViewModel
import app.share.Connecting
import app.share.Failed
import app.share.Sending
import app.share.Sent
import app.transfer.Done
import sessions.FailedResult
import app.transfer.Idle
import sessions.ProgressUpdate
import app.transfer.TransferEvent
import app.transfer.Waiting
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The tag fixes how input and owner are cast in emit. If the tag and the passed objects do not
 * match, the first emission throws ClassCastException; construction does not.
 */
@Suppress("UNCHECKED_CAST")
class PipelineStep(
    @JvmField val tag: Int,
    @JvmField val input: Any?,
    @JvmField val owner: Any?,
) : FlowCollector<Any?> {

    /** Emits [SharingCommand.START] once, as soon as there is a subscriber. */
    suspend fun onSubscriptionCount(count: Int) {
        // A count of zero or below does nothing, so subscribers leaving never make this method
        // emit any command.
        if (count > 0) {
            val gate = input as Ref.BooleanRef
            // The shared boolean box makes START one-shot: once the flag is set, later positive
            // counts emit nothing.
            if (!gate.element) {
                gate.element = true
                (owner as FlowCollector<SharingCommand>).emit(SharingCommand.START)
            }
        }
    }

    /** Maps a transfer event to the share screen's phase and finishes one second after completion. */
    suspend fun onTransferEvent(event: TransferEvent) {
        val fileTransfer = owner as ShareViewModel
        val fileName = input as String

        // Each transfer event maps to exactly one phase. Any event outside these five throws
        // NoWhenBranchMatchedException.
        val phase = when {
            event == Idle -> Connecting(fileName)
            event == Waiting -> Sending(fileName, progress = null)
            event is ProgressUpdate -> {
                val total = event.totalBytes
                // Progress is bytes sent over total bytes; for example, 512 of 2048 gives 0.25. A
                // total of zero or less yields null, the same as the Waiting case, instead of a
                // NaN or infinite fraction.
                val fraction = if (total > 0L) event.bytesSent.toFloat() / total else null
                Sending(fileName, progress = fraction)
            }
            event == Done -> Sent(fileName)
            event is FailedResult -> Failed(fileName, event.reason)
            else -> throw NoWhenBranchMatchedException()
        }

        // Only the phase field is replaced. update retries the copy if the state changed
        // concurrently.
        fileTransfer.state.update { it.copy(phase = phase) }

        if (event != Done) {
            return
        }
        // After Done, the Sent phase remains set for one second before onFinished runs. This
        // collector is suspended during the delay, so later events wait.
        delay(1000L)
        // The finished flag stops onFinished from running again when a second Done arrives or
        // something else already set the flag.
        if (!fileTransfer.finished) {
            fileTransfer.finished = true
            fileTransfer.onFinished()
        }
    }

    override suspend fun emit(value: Any?) {
        // Tags 0 to 12 are handled explicitly. Any other tag falls through to the hover-only
        // tracking at the end.
        when (tag) {
            0 -> {
                val interaction = value as Interaction
                val holder = owner as InteractionFlagsHolder
                val accumulator = input as MutableObjectList<Interaction>

                // Start interactions are kept in the list, and each end interaction removes the
                // start it refers to. This tracks overlapping presses or focus changes
                // individually.
                if (interaction is HoverInteraction.Enter ||
                    interaction is FocusInteraction.Focus ||
                    interaction is PressInteraction.Press
                ) {
                    accumulator.add(interaction)
                } else if (interaction is HoverInteraction.Exit) {
                    accumulator.remove(interaction.enter)
                } else if (interaction is FocusInteraction.Unfocus) {
                    accumulator.remove(interaction.focus)
                } else if (interaction is PressInteraction.Release) {
                    accumulator.remove(interaction.press)
                } else if (interaction is PressInteraction.Cancel) {
                    accumulator.remove(interaction.press)
                }

                // Bit flags: 1 = focused, 2 = hovered, 4 = pressed
                var state = 0
                // Flags are recomputed from the whole list each time. For example, Focus then
                // Press gives 1 or 4 = 5, and releasing the press leaves 1.
                accumulator.forEach { item ->
                    when (item) {
                        is HoverInteraction.Enter -> state = state or 2
                        is FocusInteraction.Focus -> state = state or 1
                        is PressInteraction.Press -> state = state or 4
                    }
                }

                holder.flags.intValue = state
            }
            1 -> {
                val collector = input as FlowCollector<Any?>
                // The incoming value is ignored; every upstream emission sends the same owner
                // object downstream.
                collector.emit(owner)
            }
            2 -> onTransferEvent(value as TransferEvent)
            3 -> {
                val collector = input as FlowCollector<Any?>
                val filter = (owner as PeerFilter).predicate as (Any?) -> Boolean
                val storage = value as List<Any?>
                // The peer filter's predicate selects items, and every match is then cast to
                // LinkPeer, so the predicate must pass only LinkPeer items. Downstream receives a
                // set of Fingerprint values, not the peers.
                val matching = storage.filter { item -> filter(item) }
                val map = matching.map { Fingerprint((it as LinkPeer).fingerprint) }

                collector.emit(map.toSet())
            }
            4 -> {
                val collector = input as FlowCollector<Any?>
                val items = value as List<Any>
                val source = owner as FilteredFlow<Any>
                val filtered = items.filter(source.predicate)
                collector.emit(filtered)
            }
            5 -> {
                val collector = input as FlowCollector<Any?>
                // Each device snapshot is turned into settings by FeatureSettings, and only the
                // settings are emitted.
                val settings = (owner as FeatureSettings).settings(value as DeviceSnapshot)
                collector.emit(settings)
            }
            6 -> {
                val target = value as Offset
                val animatable = input as Animatable<Offset, AnimationVector2D>
                // Animate only vertical moves between two known positions, otherwise jump there
                if (animatable.value.isSpecified && target.isSpecified && animatable.value.y != target.y) {
                    (owner as CoroutineScope).launch { animatable.animateTo(target) }
                } else {
                    // Snapping covers an unspecified current or target offset and purely
                    // horizontal moves. For example, (0,10) to (40,10) jumps, while (0,10) to
                    // (0,30) animates in a launched coroutine.
                    animatable.snapTo(target)
                }
            }
            7 -> {
                val event = value as Interaction
                val target = input as RippleNode
                // Press interactions are queued in pendingInteractions while the node's size is
                // not valid.
                if (event is PressInteraction) {
                    if (target.hasValidSize) {
                        target.handlePressInteraction(event)
                    } else {
                        target.pendingInteractions.add(event)
                    }
                } else {
                    val scope = owner as CoroutineScope
                    // The state layer is created lazily on the first non-press interaction, and a
                    // redraw is requested when it is created.
                    val stateLayer = target.stateLayer ?: StateLayer(target.bounded, target.rippleAlpha).also {
                        target.invalidateDraw()
                        target.stateLayer = it
                    }

                    val interactions = stateLayer.interactions
                    // Any other interaction type returns here without changing the current alpha
                    // or interaction.
                    when (event) {
                        is HoverInteraction.Enter -> interactions.add(event)
                        is HoverInteraction.Exit -> interactions.remove(event.enter)
                        is FocusInteraction.Focus -> interactions.add(event)
                        is FocusInteraction.Unfocus -> interactions.remove(event.focus)
                        is DragInteraction.Start -> interactions.add(event)
                        is DragInteraction.Stop -> interactions.remove(event.start)
                        is DragInteraction.Cancel -> interactions.remove(event.start)
                        else -> return
                    }

                    // The most recently added remaining interaction decides the layer. For
                    // example, hover then focus shows focus, and removing focus falls back to
                    // hover.
                    val newInteraction = interactions.lastOrNull()
                    if (stateLayer.currentInteraction != newInteraction) {
                        if (newInteraction != null) {
                            val rippleAlpha = stateLayer.rippleAlpha()
                            val targetAlpha = when (newInteraction) {
                                is HoverInteraction.Enter -> rippleAlpha.hoveredAlpha
                                is FocusInteraction.Focus -> rippleAlpha.focusedAlpha
                                is DragInteraction.Start -> rippleAlpha.draggedAlpha
                                else -> 0f
                            }
                            // Focus and drag fade in linearly over 45 ms; hover uses
                            // DefaultTweenSpec.
                            val incomingSpec: TweenSpec<Float> = when (newInteraction) {
                                is HoverInteraction.Enter -> DefaultTweenSpec
                                is FocusInteraction.Focus -> TweenSpec(45, 0, LinearEasing)
                                is DragInteraction.Start -> TweenSpec(45, 0, LinearEasing)
                                else -> DefaultTweenSpec
                            }
                            scope.launch { stateLayer.animatedAlpha.animateTo(targetAlpha, incomingSpec) }
                        } else {
                            val previous = stateLayer.currentInteraction
                            // With no interaction left, the alpha fades to zero. An ended drag
                            // takes 150 ms linearly; others use DefaultTweenSpec.
                            val outgoingSpec: TweenSpec<Float> = when (previous) {
                                is HoverInteraction.Enter -> DefaultTweenSpec
                                is FocusInteraction.Focus -> DefaultTweenSpec
                                is DragInteraction.Start -> TweenSpec(150, 0, LinearEasing)
                                else -> DefaultTweenSpec
                            }
                            scope.launch { stateLayer.animatedAlpha.animateTo(0f, outgoingSpec) }
                        }
                        // Recorded right after launching the animation, so the next event compares
                        // against the new target interaction rather than the animation's progress.
                        stateLayer.currentInteraction = newInteraction
                    }
                }
            }
            8 -> {
                val action = owner as FlowCollector<Any?>
                val box = input as Ref.IntRef
                // Skips the first value, forwards the rest
                if (box.element >= 1) {
                    action.emit(value)
                } else {
                    box.element += 1
                }
            }
            9 -> {
                val gate = input as suspend (Any?) -> Boolean
                // The first value failing the gate stops the collection by throwing
                // AbortFlowException with this collector, so nothing after it is forwarded.
                if (gate(value)) {
                    val action = owner as FlowCollector<Any?>
                    action.emit(value)
                } else {
                    throw AbortFlowException(this)
                }
            }
            10 -> {
                val gate = input as suspend (Any?) -> Boolean
                // The first value passing the gate is stored in the box, and collection stops.
                // Failing values are dropped, and the box is left unchanged if none passes.
                if (gate(value)) {
                    (owner as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }
            11 -> {
                val collector = input as FlowCollector<Any?>
                val action = owner as suspend (Any?) -> Unit
                // The side action finishes before forwarding, so downstream sees each value only
                // after the action has run for it.
                action(value)
                collector.emit(value)
            }
            12 -> onSubscriptionCount(value as Int)
            else -> {
                // Only hover enter and exit change the list, but the boolean is written on every
                // event. It is true while some enter has no matching exit; for example, two enters
                // and one exit keep it true.
                val event = value as Interaction
                val list = input as MutableList<Interaction>
                if (event is HoverInteraction.Enter) {
                    list.add(event)
                } else if (event is HoverInteraction.Exit) {
                    list.remove(event.enter)
                }
                (owner as MutableState<Boolean>).value = list.isNotEmpty()
            }
        }
    }
}
