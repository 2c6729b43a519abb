// Relies on internal Compose text input classes.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.androidlink.calllog

import android.app.PendingIntent
import android.os.Parcelable
import android.view.Choreographer
import android.view.View
import android.view.inputmethod.BaseInputConnection
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.input.pointer.PositionCalculator
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CursorAnchorInfoController
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.InputMethodManagerImpl
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.input.RecordingInputConnection
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputCommand
import calls.CallDetails
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.concurrent.Executor
import kotlin.math.roundToInt

/**
 * Implements Compose's PlatformTextInputService for a View: start, stop and keyboard requests are
 * added to a command queue, state changes are pushed to the input method manager and to any live
 * recording connections, and layout updates go to a cursor-anchor controller.
 */
class InputConnectionSession : PlatformTextInputService {
    /**
     * The fields are typed Any? and cast to their concrete types at each use; the View-based
     * constructor stores the View, an InputMethodManagerImpl, a frame-posting Executor, the edit
     * and action callbacks, the current TextFieldValue, the options, the weak connection list, a
     * lazy BaseInputConnection, a CursorAnchorInfoController and a MutableVector of commands.
     */
    val view: Any?
    val inputMethodBridge: Any?
    val dispatcher: Any?
    var composingState: Any?
    var extractedState: Any?
    var textFieldValue: Any?
    var imeOptions: Any?
    val sessionRefs: Serializable?
    val lazyHandler: Any?
    val connection: Any?
    val eventQueue: Any?
    var cursorRect: Parcelable? = null
    /**
     * Non-null while a runnable has been posted to the dispatcher and has not run yet.
     */
    var pendingRunnable: Any? = null
    /**
     * Set true by the four-argument startInput and false by stopInput.
     */
    var active = false

    /**
     * Copies each argument into the field of the same name with no conversion.
     */
    constructor(
        view: String,
        inputMethodBridge: String,
        dispatcher: String,
        imeOptions: CallDetails,
        composingState: String,
        extractedState: String,
        textFieldValue: String,
        sessionRefs: Long?,
        lazyHandler: PendingIntent,
        cursorRect: PendingIntent,
        connection: PendingIntent,
        eventQueue: PendingIntent,
        pendingRunnable: PendingIntent,
        active: Boolean
    ) {
        this.view = view
        this.inputMethodBridge = inputMethodBridge
        this.dispatcher = dispatcher
        this.imeOptions = imeOptions
        this.composingState = composingState
        this.extractedState = extractedState
        this.textFieldValue = textFieldValue
        this.sessionRefs = sessionRefs
        this.lazyHandler = lazyHandler
        this.cursorRect = cursorRect
        this.connection = connection
        this.eventQueue = eventQueue
        this.pendingRunnable = pendingRunnable
        this.active = active
    }

    constructor(view: View, positionCalculator: PositionCalculator) {
        val inputMethodManager = InputMethodManagerImpl(view)
        val choreographer = Choreographer.getInstance()
        // Runs queued work on the next frame.
        val executor = Executor { command -> choreographer.postFrameCallback { command.run() } }
        this.view = view
        inputMethodBridge = inputMethodManager
        dispatcher = executor
        // No-op callbacks until startInput supplies real ones.
        composingState = { _: List<EditCommand> -> }
        extractedState = { _: ImeAction -> }
        textFieldValue = TextFieldValue("", TextRange.Zero)
        imeOptions = ImeOptions.Default
        // Weak references let connections be collected; loops below skip entries whose referent is
        // gone.
        sessionRefs = ArrayList<WeakReference<RecordingInputConnection>>()
        // Built only on first access, with no locking.
        lazyHandler = lazy(LazyThreadSafetyMode.NONE) { BaseInputConnection(this.view as View, false) }
        connection = CursorAnchorInfoController(positionCalculator, inputMethodManager)
        eventQueue = mutableVectorOf<TextInputCommand>()
    }

    override fun updateTextLayoutResult(
        value: TextFieldValue,
        offsetMapping: OffsetMapping,
        layoutResult: TextLayoutResult,
        toRootTransform: (Matrix) -> Unit,
        innerBounds: Rect,
        decorationBounds: Rect,
    ) {
        (connection as CursorAnchorInfoController).updateTextLayoutResult(
            value,
            offsetMapping,
            layoutResult,
            toRootTransform,
            innerBounds,
            decorationBounds,
        )
    }

    /**
     * The value, options and callbacks are stored before StartInput is queued.
     */
    override fun startInput(
        value: TextFieldValue,
        imeOptions: ImeOptions,
        onEditCommand: (List<EditCommand>) -> Unit,
        onImeActionPerformed: (ImeAction) -> Unit,
    ) {
        active = true
        textFieldValue = value
        this.imeOptions = imeOptions
        composingState = onEditCommand
        extractedState = onImeActionPerformed
        enqueueEvent(TextInputCommand.StartInput)
    }

    /**
     * Queues StartInput and leaves the stored value, options and callbacks unchanged.
     */
    override fun startInput() {
        enqueueEvent(TextInputCommand.StartInput)
    }

    override fun showSoftwareKeyboard() {
        enqueueEvent(TextInputCommand.ShowKeyboard)
    }

    override fun hideSoftwareKeyboard() {
        enqueueEvent(TextInputCommand.HideKeyboard)
    }

    override fun notifyFocusedRect(rect: Rect) {
        // roundToInt rounds half up: left 10.4 becomes 10 and right 20.5 becomes 21.
        cursorRect = android.graphics.Rect(
            rect.left.roundToInt(),
            rect.top.roundToInt(),
            rect.right.roundToInt(),
            rect.bottom.roundToInt()
        )
        // The view scrolls to the rect only while no connection is tracked; it gets a copy, not
        // cursorRect itself.
        if ((sessionRefs as ArrayList<*>).isEmpty()) {
            val focused = cursorRect as android.graphics.Rect?
            if (focused != null) {
                (view as View).requestRectangleOnScreen(android.graphics.Rect(focused))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun updateState(oldValue: TextFieldValue?, newValue: TextFieldValue) {
        val currentInput = textFieldValue as TextFieldValue
        // Compared against the stored value before it is overwritten below, so this order matters.
        val needUpdateSelection =
            currentInput.selection != newValue.selection || currentInput.composition != newValue.composition
        textFieldValue = newValue
        val refs = sessionRefs as ArrayList<WeakReference<RecordingInputConnection>>
        for (i in 0 until refs.size) {
            refs[i].get()?.textFieldValue = newValue
        }

        (connection as CursorAnchorInfoController).invalidate()

        val imm = inputMethodBridge as InputMethodManagerImpl
        // Example: the text changes from "ab" to "abc", so the input is restarted; the text stays
        // "ab" and the cursor moves from 2 to 1, so the connections are updated; old equals new
        // but the stored value had another selection, so only the selection is sent.
        if (oldValue == newValue) {
            if (needUpdateSelection) {
                // With no composition, -1 is sent for both of its ends.
                val composition = newValue.composition
                imm.updateSelection(
                    newValue.selection.min,
                    newValue.selection.max,
                    composition?.min ?: -1,
                    composition?.max ?: -1
                )
            }
        } else if (oldValue != null &&
            (
                oldValue.text != newValue.text ||
                    (oldValue.selection == newValue.selection && oldValue.composition != newValue.composition)
                )
        ) {
            imm.restartInput()
        } else {
            for (i in 0 until refs.size) {
                refs[i].get()?.updateInputState(newValue, imm)
            }
        }
    }

    override fun stopInput() {
        // Callbacks go back to no-ops, so the stopped field's handlers are no longer held, and the
        // focused rect is cleared.
        active = false
        composingState = { _: List<EditCommand> -> }
        extractedState = { _: ImeAction -> }
        cursorRect = null
        enqueueEvent(TextInputCommand.StopInput)
    }

    @Suppress("UNCHECKED_CAST")
    fun enqueueEvent(event: TextInputCommand) {
        (eventQueue as MutableVector<TextInputCommand>).add(event)

        // At most one runnable is pending; later events only join the queue until it runs and
        // clears the field.
        if (pendingRunnable == null) {
            val runnable = Runnable {
                pendingRunnable = null
            }
            (dispatcher as Executor).execute(runnable)
            // Assigned after execute; this is still in time, because the dispatcher runs the
            // runnable on a later frame.
            pendingRunnable = runnable
        }
    }
}
