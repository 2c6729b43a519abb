/*
 * Gathers small helpers used across the app: list, array and bundle lookups that throw on missing
 * data, a lenient %s formatter, byte-buffer bounds checks, byte escaping, packed-float halving and
 * a file-directory helper. The Compose half builds a keyboard grabber. KeyboardGrabber holds the
 * expanded toggle, tap and drag gestures, and a long-press popup. It renders KeyboardToggleHandle,
 * which shows KeyboardIcon with a KeyboardBadge. The popup holds KeyboardChooser, which reports a
 * choice through onChoose and then closes the popup.
 */
package app.util

import android.os.Bundle
import android.util.Log
import android.view.inputmethod.ExtractedText
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.onLongClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.datastore.preferences.protobuf.ByteString
import app.androidlink.strings.KeyboardStrings
import app.designsystem.icons.ResourceRegistry
import app.androidlink.mac.KeyboardChoice as KeyboardType
import app.ui.theme.LocalColors
import app.ui.theme.LocalShapes
import app.ui.theme.LocalTouchMode
import app.ui.theme.Palette
import app.ui.theme.Sizes
import app.ui.theme.Spacing
import app.ui.theme.interactiveSurface
import app.ui.widgets.SectionCard
import app.ui.widgets.rememberFeedbackClick
import app.androidlink.remote.ui.KeyboardChoiceOptions as KeyboardChoices
import keyboard.KeyboardMenuPositionProvider
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import androidx.compose.ui.draw.shadow
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Collections
import java.util.NoSuchElementException
import java.util.logging.Level
import java.util.logging.Logger
/**
 * Returns the element at size - 1 and throws NoSuchElementException on an empty list, never
 * returning null for emptiness; a null result means the stored last element itself is null.
 */
fun getLast(list: ArrayList<Any?>): Any? {
    if (list.isEmpty()) {
        throw NoSuchElementException()
    }
    return list[list.size - 1]
}

/**
 * Looks up a nested Bundle and turns a missing or wrongly typed entry into an
 * IllegalArgumentException naming the key, so callers never receive null.
 */
fun requireBundle(key: String, bundle: Bundle): Bundle {
    return bundle.getBundle(key)
        ?: throw IllegalArgumentException(
            "No valid saved state was found for the key '" + key +
                "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
        )
}

/**
 * Shifts first and then masks to five bits, giving a value in 0..31; for example value 96 with
 * shift 5 gives 96 shr 5 = 3, and 3 and 0x1f = 3.
 */
fun indexSegment(value: Int, shift: Int): Int {
    return value shr shift and 0x1f
}

/**
 * True only for seven specific numeric category codes returned by Character.getType; any other
 * category, including letters and digits, gives false.
 */
fun isPunctuation(codePoint: Int): Boolean {
    val type = Character.getType(codePoint)
    return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
}

@Suppress("UNCHECKED_CAST")
fun lenientFormat(template: String?, vararg args: Any?): String {
    // A null template becomes the text "null" here rather than throwing.
    val templateString = template.toString()
    // Arguments are replaced in place by their string forms
    val values = args as Array<Any?>
    for (i in values.indices) {
        val arg = values[i]
        // Each argument's toString is called once up front, so an argument whose toString throws
        // is replaced by a class@hash marker instead of aborting the whole message.
        values[i] = if (arg == null) {
            "null"
        } else {
            try {
                arg.toString()
            } catch (e: Exception) {
                val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                "<" + objectToString + " threw " + e.javaClass.name + ">"
            }
        }
    }
    // The capacity guesses 16 extra characters per argument so that typical messages do not need
    // to regrow the builder.
    val builder = StringBuilder(templateString.length + 16 * values.size)
    var templateStart = 0
    var i = 0
    // Fills each %s in order; for example "a %s b %s" with the single argument 1 yields "a 1 b
    // %s", because the loop stops when the arguments run out and the rest of the template is
    // copied unchanged.
    while (i < values.size) {
        val placeholderStart = templateString.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(templateString, templateStart, placeholderStart)
        builder.append(values[i])
        templateStart = placeholderStart + 2
        i++
    }
    builder.append(templateString, templateStart, templateString.length)
    // Arguments left over after the placeholders are appended in brackets; for example "x %s" with
    // arguments 1 and 2 gives "x 1 [2]".
    if (i < values.size) {
        builder.append(" [")
        builder.append(values[i])
        for (j in i + 1 until values.size) {
            builder.append(", ")
            builder.append(values[j])
        }
        builder.append(']')
    }
    return builder.toString()
}

/**
 * Starts at scroll position 0 and, through ScrollState.Saver, keeps the position across
 * configuration changes and process recreation.
 */
@Composable
fun rememberTopScrollState(): ScrollState {
    val initial = 0
    return rememberSaveable(saver = ScrollState.Saver) { ScrollState(initial) }
}

/**
 * Clears the half-open range fromIndex until toIndex; when fromIndex is not below toIndex nothing
 * changes.
 */
fun Array<Any?>.fillNulls(fromIndex: Int, toIndex: Int) {
    for (i in fromIndex until toIndex) {
        this[i] = null
    }
}

/**
 * Returns an immutable one-element set, so adding to or removing from it throws.
 */
fun setOfSingle(element: Any?): Set<Any?> = Collections.singleton(element)

/**
 * Runs a reflection probe and passes its Boolean through, logging errorMessage when it returns
 * false. The three listed lookup failures are logged with their kind and mapped to false. Any
 * other exception propagates to the caller.
 */
fun checkReflectionCall(errorMessage: String, block: () -> Boolean): Boolean {
    return try {
        val result = block()
        if (!result) Log.e("ReflectionGuard", errorMessage)
        result
    } catch (e: ClassNotFoundException) {
        Log.e("ReflectionGuard", "ClassNotFound: $errorMessage")
        false
    } catch (e: NoSuchMethodException) {
        Log.e("ReflectionGuard", "NoSuchMethod: $errorMessage")
        false
    } catch (e: NoSuchFieldException) {
        Log.e("ReflectionGuard", "NoSuchField: $errorMessage")
        false
    }
}

fun checkBounds(buf: ByteArray?, off: Int, len: Int) {
    if (buf == null) {
        throw NullPointerException("'buf' cannot be null")
    }
    // OR-ing the values makes the result negative if any of off, len, remaining or remaining - len
    // is negative; for example size 10, off 4, len 7 gives remaining 6 and 6 - 7 = -1, so it
    // throws.
    val remaining = buf.size - off
    if ((remaining or (off or len) or (remaining - len)) < 0) {
        throw IndexOutOfBoundsException("buf.length: " + buf.size + ", off: " + off + ", len: " + len)
    }
}

@Composable
fun KeyboardIcon(keyboard: KeyboardType, modifier: Modifier?) {
    // The passed modifier is not applied; the icon always uses its fixed size
    Box(Modifier.size(Spacing.keyboardBox), contentAlignment = Alignment.TopStart) {
        Icon(
            painterResource(ResourceRegistry.keyboard()),
            null,
            Modifier.size(Spacing.keyboardIcon).align(Alignment.TopStart),
        )
        KeyboardBadge(keyboard, Modifier.align(Alignment.BottomEnd))
    }
}

/**
 * Both density and font scale are 1, so dp, sp and px values convert one to one.
 */
fun unitDensity(): Density = Density(1.0f, 1.0f)

@Composable
fun KeyboardChooser(chosen: KeyboardType, onChoose: (KeyboardType) -> Unit) {
    val shape = LocalShapes.current.medium
    val padding = Spacing.medium
    // Pads all four sides equally with Spacing.medium around the layout choices.
    SectionCard(
        shape = shape,
        contentPadding = PaddingValues(padding, padding, padding, padding),
    ) {
        KeyboardChoices(chosen, onChoose)
    }
}

@Composable
fun KeyboardToggleHandle(keyboard: KeyboardType, expanded: Boolean) {
    val colors = LocalColors.current
    val shape = LocalShapes.current.small
    val gap = Spacing.small
    // The shadow is applied before the clip, so the clip only bounds the background and content
    // that follow it.
    Row(
        interactiveSurface(
            Modifier.size(Sizes.handleSize).shadow(gap, shape)
                .clip(shape)
                .background(colors.surfaceVariant),
            shape,
        ),
        horizontalArrangement = Arrangement.spacedBy(gap, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painterResource(ResourceRegistry.expandArrow()),
            null,
            Modifier.size(Spacing.arrowIcon).rotate(if (expanded) 0.0f else 180.0f),
            tint = colors.onSurface,
        )
        KeyboardIcon(keyboard, null)
    }
}

@Composable
fun KeyboardBadge(keyboard: KeyboardType, modifier: Modifier) {
    val colors = LocalColors.current
    val shape = LocalShapes.current.small
    // The branch is picked by the enum ordinal: ordinal 0 draws an icon on surfaceVariant, and
    // ordinal 1 draws the ⌘ glyph on primary at 80% of the labelSmall size. Any other ordinal
    // throws, so new enum constants need a branch here.
    when (keyboard.ordinal) {
        0 -> Box(
            modifier.size(Sizes.badge).background(colors.surfaceVariant, shape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painterResource(ResourceRegistry.windowsKey.value),
                null,
                Modifier.size(Sizes.badge),
                tint = Palette.badgeIcon,
            )
        }

        1 -> Box(
            modifier.size(Sizes.badge).background(colors.primary, shape),
            contentAlignment = Alignment.Center,
        ) {
            val style = MaterialTheme.typography.labelSmall
            Text(
                "\u2318",
                color = colors.onPrimary,
                fontWeight = FontWeight.Normal,
                style = style.copy(fontSize = style.fontSize * 0.8f),
            )
        }

        else -> throw NoWhenBranchMatchedException()
    }
}

@Composable
fun KeyboardGrabber(
    keyboard: KeyboardType,
    expanded: Boolean,
    onToggle: () -> Unit,
    onChoose: (KeyboardType) -> Unit,
    modifier: Modifier = Modifier,
    dragDistance: Float = with(LocalDensity.current) { 300.0f.dp.toPx() },
    onDrag: (Float) -> Unit = remember { {} },
) {
    // menuVisible drives the layout popup. tapCount only serves as an effect key, so every toggle
    // made by tap or drag reruns the effect below.
    val menuVisible = remember { mutableStateOf(false) }
    val tapCount = remember { mutableIntStateOf(0) }
    val dimmed = remember { mutableStateOf(false) }
    // The grabber is dimmed to half alpha while expanded, through grabberAlpha's animation.
    LaunchedEffect(expanded, tapCount.intValue) {
        dimmed.value = expanded
    }
    val touchMode = LocalTouchMode.current
    val grabberAlpha = animateFloatAsState(if (dimmed.value) 0.5f else 1.0f, label = "grabber")
    // Gesture detectors restart only when their keys change, so the latest callbacks are read
    // through these updated-state holders instead of being captured once.
    val currentOnToggle = rememberUpdatedState(rememberFeedbackClick("button", onToggle))
    val currentOnDrag = rememberUpdatedState(onDrag)
    val density = LocalDensity.current
    // The pixel distance is turned into dp here and back into pixels when a drag ends, using the
    // same density, so the threshold matches dragDistance.
    val dragDistanceDp = with(density) { dragDistance.toDp() }
    val offset = remember { mutableFloatStateOf(0.0f) }
    val description = stringResource(
        if (expanded) KeyboardStrings.collapseFormat.value else KeyboardStrings.expandFormat.value,
        stringResource(if (keyboard == KeyboardType.Mac) KeyboardStrings.macName() else KeyboardStrings.pcName()),
    )
    val chooseLabel = stringResource(KeyboardStrings.chooseLayout())
    Box(modifier) {
        Box(
                Modifier.graphicsLayer {
                    alpha = grabberAlpha.value
                    // The handle follows the finger only when not in touch mode; in touch mode the
                    // offset is still tracked but not shown.
                    translationY = if (touchMode) 0.0f else offset.floatValue
                }.widthIn(min = Sizes.grabberWidth)
                .semantics(mergeDescendants = false) {
                    contentDescription = description
                    // Accessibility click and long click mirror the tap and long-press gestures,
                    // so assistive services can toggle the handle and open the layout menu.
                    onClick {
                        currentOnToggle.value()
                        true
                    }
                    onLongClick(chooseLabel) {
                        menuVisible.value = true
                        true
                    }
                }
                .pointerInput(expanded) {
                    detectTapGestures(
                        onLongPress = { menuVisible.value = true },
                        onTap = {
                            tapCount.intValue++
                            currentOnToggle.value()
                        },
                    )
                }
                .pointerInput(expanded, dragDistanceDp) {
                    // Keyed on expanded so that onDragEnd reads the current direction. When
                    // expanded, a downward drag (positive offset) counts. When collapsed, an
                    // upward one counts. Example at density 2 with the default: threshold 600 px,
                    // and a collapsed drag up 650 px gives offset -650, travelled 650, so it
                    // toggles.
                    detectVerticalDragGestures(
                        onDragEnd = {
                            val threshold = with(density) { dragDistanceDp.toPx() }
                            val travelled = if (expanded) offset.floatValue else -offset.floatValue
                            if (travelled > threshold) {
                                tapCount.intValue++
                                currentOnToggle.value()
                            }
                            offset.floatValue = 0.0f
                        },
                        onDragCancel = {
                            offset.floatValue = 0.0f
                        },
                    ) { _, dragAmount ->
                        offset.floatValue += dragAmount
                        // onDrag receives the running total offset from the drag start, not the
                        // per-event delta.
                        currentOnDrag.value(offset.floatValue)
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            KeyboardToggleHandle(keyboard, expanded)
        }
        if (menuVisible.value) {
            // The focusable popup takes input until dismissed; outside dismissal and a choice both
            // set menuVisible to false.
            Popup(
                popupPositionProvider = remember { KeyboardMenuPositionProvider() },
                onDismissRequest = remember { { menuVisible.value = false } },
                properties = PopupProperties(focusable = true),
            ) {
                KeyboardChooser(keyboard) {
                    onChoose(it)
                    menuVisible.value = false
                }
            }
        }
    }
}

/**
 * Requires index in 0..size; for example [a, b, c].insertTwo(1, x, y) gives [a, x, y, b, c]. The
 * receiver is left unchanged.
 */
fun <T> Array<T>.insertTwo(index: Int, first: T, second: T): Array<T> {
    val buffer = arrayOfNulls<Any>(this.size + 2)

    // Copy elements before 'index'
    System.arraycopy(this, 0, buffer, 0, index)
    // Copy elements after 'index' (shifted right by 2)
    System.arraycopy(this, index, buffer, index + 2, this.size - index)
    buffer[index] = first as Any?
    buffer[index + 1] = second as Any?

    @Suppress("UNCHECKED_CAST")
    return buffer as Array<T>
}

/**
 * Requires index + 2 <= size; for example [a, x, y, b, c].removeTwo(1) gives [a, b, c] in a new
 * array.
 */
fun <T> Array<T>.removeTwo(index: Int): Array<T> {
    val buffer = arrayOfNulls<Any>(this.size - 2)

    // Copy elements before 'index'
    System.arraycopy(this, 0, buffer, 0, index)
    // Copy elements after 'index' (shifted left by 2)
    System.arraycopy(this, index + 2, buffer, index, this.size - index - 2)
    @Suppress("UNCHECKED_CAST")
    return buffer as Array<T>
}

/**
 * Returns a new array one shorter; for example [a, b, c].removeAt(1) gives [a, c].
 */
fun <T> Array<T>.removeAt(indexToRemove: Int): Array<T> {
    val buffer = arrayOfNulls<Any?>(this.size - 1)
    System.arraycopy(this, 0, buffer, 0, indexToRemove)
    // Copy elements after 'indexToRemove'
    System.arraycopy(this, indexToRemove + 1, buffer, indexToRemove, this.size - indexToRemove - 1)
    @Suppress("UNCHECKED_CAST")
    return buffer as Array<T>
}

fun TextFieldValue.toExtractedText(): ExtractedText {
    val extracted = ExtractedText()
    val content = annotatedString.text
    extracted.text = content
    // Reports the whole text: partialStartOffset -1 marks a full-text report, and the partial end
    // is the full length.
    extracted.startOffset = 0
    extracted.partialEndOffset = content.length
    extracted.partialStartOffset = -1
    // min and max order the bounds, so a backward selection is still reported with start not after
    // end.
    extracted.selectionStart = selection.min
    extracted.selectionEnd = selection.max
    // Text with no newline is flagged as single-line.
    extracted.flags = if ('\n' !in annotatedString.text) ExtractedText.FLAG_SINGLE_LINE else 0
    return extracted
}

@Throws(IOException::class)
fun ensureParentDirectories(file: File) {
    // The canonical form resolves relative paths and ".." segments, so a bare relative name still
    // has a parent; a path with no parent, such as the root, needs nothing.
    val parent: File? = file.canonicalFile.parentFile
    if (parent != null) {
        parent.mkdirs()
        // The result of mkdirs is not checked, because it is false when the directory already
        // exists; the isDirectory test accepts that case and throws only if no directory ends up
        // there.
        if (!parent.isDirectory) {
            throw IOException("Unable to create parent directories of $file")
        }
    }
}

/**
 * Tests for an exact Class match, so a subclass return type does not count, and a primitive type
 * does not match its boxed class.
 */
fun methodReturns(method: Method, clazz: Class<*>): Boolean {
    return method.returnType == clazz
}

fun escapeBytes(bytes: ByteString): String {
    val builder = StringBuilder(bytes.size())
    for (i in 0 until bytes.size()) {
        // Bytes are signed, so values from 128 to 255 arrive as negatives and take the octal
        // branch.
        val value = bytes.byteAt(i).toInt()
        when (value) {
            34 -> builder.append("\\\"")
            39 -> builder.append("\\'")
            92 -> builder.append("\\\\")
            7 -> builder.append("\\a")
            8 -> builder.append("\\b")
            9 -> builder.append("\\t")
            10 -> builder.append("\\n")
            11 -> builder.append("\\v")
            12 -> builder.append("\\f")
            13 -> builder.append("\\r")
            else -> {
                if (value >= 32 && value <= 126) {
                    builder.append(value.toChar())
                } else {
                    // Octal escape of the byte
                    builder.append('\\')
                    // Writes three octal digits from bits 7-6, 5-3 and 2-0 of the low byte; for
                    // example byte 200 (int -56) gives "\310", and byte 0 gives "\000".
                    builder.append(((value ushr 6 and 3) + 48).toChar())
                    builder.append(((value ushr 3 and 7) + 48).toChar())
                    builder.append(((value and 7) + 48).toChar())
                }
            }
        }
    }
    return builder.toString()
}

fun halveBothFloats(packed: Long): Long {
    // Treats the high and low 32 bits as two floats and halves each; for example high 4.0f and low
    // 1.0f become 2.0f and 0.5f. The low mask stops a negative float's sign-extended bits from
    // overwriting the high half.
    return java.lang.Float.floatToRawIntBits(java.lang.Float.intBitsToFloat((packed ushr 32).toInt()) / 2.0f).toLong() shl 32 or (java.lang.Float.floatToRawIntBits(
        java.lang.Float.intBitsToFloat(
            (packed and 0xFFFFFFFFL).toInt()
        ) / 2.0f
    ).toLong() and 0xFFFFFFFFL)
}
