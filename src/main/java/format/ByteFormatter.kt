package format

import kotlinx.serialization.json.JsonBuilder

/**
 * R8-merged small functions, picked by [kind]:
 * 7: a byte as two lowercase hex digits;
 * 16: the link wire's Json settings (unknown keys ignored, defaults written);
 * 20: the cloud's Json settings (unknown keys ignored, nulls left out, lenient values coerced).
 */
class ByteFormatter(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        7 -> "%02x".format((value as Byte).toInt() and 0xFF)
        16 -> {
            val builder = value as JsonBuilder
            builder.ignoreUnknownKeys = true
            builder.encodeDefaults = true
            Unit
        }
        20 -> {
            val builder = value as JsonBuilder
            builder.ignoreUnknownKeys = true
            builder.explicitNulls = false
            builder.coerceInputValues = true
            Unit
        }
        else -> throw IllegalArgumentException("no ByteFormatter kind $kind")
    }
}
