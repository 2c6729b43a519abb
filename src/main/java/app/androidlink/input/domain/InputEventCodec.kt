package app.androidlink.input.domain

import app.input.MouseButton
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Wire format: UTF-8 text, one event per line, every line ending in a newline.
 *
 *   M dx dy              relative pointer move (up to 2 decimals)
 *   D button             mouse button down
 *   U button             mouse button up
 *   S dx dy              scroll (up to 2 decimals)
 *   G kind value         gesture (up to 2 decimals)
 *   K d|u code meta text keyboard key; text only on key down, with %, \n and \r percent-encoded
 *   C d|u code flags     Mac keystroke
 *   X key flags          Mac system key
 *   P x y                absolute cursor position, each axis clamped to 0..1 (up to 4 decimals)
 */
object InputEventCodec {
    /**
     * Lines are joined with no separator besides their own newline; an empty list gives an empty
     * array.
     */
    fun encode(events: List<InputEvent>): ByteArray =
        events.joinToString("") { event ->
            @Suppress("KotlinConstantConditions")
            val line = when (event) {
                is InputEvent.Move -> "M ${formatCoordinate(event.dx)} ${formatCoordinate(event.dy)}"
                is InputEvent.Place -> "P ${formatUnitFraction(event.x)} ${formatUnitFraction(event.y)}"
                is InputEvent.Press -> "D ${event.button.code}"
                is InputEvent.Release -> "U ${event.button.code}"
                is InputEvent.Scroll -> "S ${formatCoordinate(event.dx)} ${formatCoordinate(event.dy)}"
                is InputEvent.Gesture -> "G ${event.kind.wireName} ${formatCoordinate(event.value)}"
                is InputEvent.MacKeystroke ->
                    "C ${if (event.down) 'd' else 'u'} ${event.code} ${event.flags}"
                is InputEvent.MacSystem -> "X ${event.key.code} ${event.flags}"
                is InputEvent.Key -> buildString {
                    append("K ").append(if (event.down) 'd' else 'u')
                        .append(' ').append(event.code)
                        .append(' ').append(event.meta)
                    // Percent-encoding keeps the text from breaking line framing. "%" is replaced
                    // first so later escapes are not re-encoded: "a%\n" becomes "a%25%0A".
                    if (event.down && !event.text.isNullOrEmpty()) {
                        append(' ').append(
                            event.text.replace("%", "%25").replace("\n", "%0A").replace("\r", "%0D"))
                    }
                }
            }
            line + "\n"
        }.let { it.encodeToByteArray() }

    // Clamped to 0..1, at most 4 decimals, trailing zeros dropped.
    fun formatUnitFraction(value: Float): String {
        // The value is scaled by 10 000: 0.12345 becomes 1235 and then "0.1235"; 0.5 becomes 5000
        // and then "0.5"; 1 becomes "1"; 0.0012 becomes 12 and then "0.0012".
        val hundredths = (value.coerceIn(0f, 1f) * 10_000).roundToInt()
        if (hundredths % 10_000 == 0) return (hundredths / 10_000).toString()
        val frac = hundredths.toString().padStart(4, '0')
        return "0." + frac.trimEnd('0')
    }

    // At most 2 decimals, trailing zeros dropped; whole values have no decimal part.
    fun formatCoordinate(value: Float): String {
        // 1.5 becomes 150 and then "1.5"; 2.999 becomes 300 and then "3". The sign is kept
        // separately so -0.05 gives "-0.05", not "0.05".
        val hundredths = (value * 100).roundToInt()
        if (hundredths % 100 == 0) return (hundredths / 100).toString()
        val sign = if (hundredths < 0) "-" else ""
        val mag = abs(hundredths)
        val frac = (mag % 100).toString().padStart(2, '0')
        return sign + (mag / 100) + "." + frac.trimEnd('0')
    }

    /**
     * args[0] is the command letter, so exactly one argument is expected. An unknown button code
     * gives null.
     */
    fun parseMouseButton(args: List<String>): MouseButton? {
        if (args.size != 2) return null
        val n = args[1].toIntOrNull() ?: return null
        return MouseButton.all.firstOrNull { it.code == n }
    }

    fun parsePair(args: List<String>): Pair<Float, Float>? {
        if (args.size != 3) return null
        // Both the infinity and NaN forms fail this check, so only finite numbers pass. A wrong
        // argument count or a non-numeric value gives null.
        val x = args[1].toFloatOrNull()?.takeIf { it.toFloat().let { f -> abs(f) <= Float.MAX_VALUE } } ?: return null
        val y = args[2].toFloatOrNull()?.takeIf { it.toFloat().let { f -> abs(f) <= Float.MAX_VALUE } } ?: return null
        return Pair(x, y)
    }

}
