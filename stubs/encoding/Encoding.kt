package encoding

import java.io.IOException
import java.io.OutputStream

/** Stands in for firebase-encoders (not served): an object that cannot be encoded. */
class EncodingException(message: String) : IOException(message)

/** Stands in for firebase-encoders' ObjectEncoder: writes one type of object to a context. */
fun interface ObjectWriter {
    @Throws(IOException::class)
    fun encode(value: Any, context: StreamEncodingContext)
}

/** Stands in for firebase-encoders' stream context: the stream written, and the encoders for nested values. */
class StreamEncodingContext(
    val stream: OutputStream,
    val encoders: Map<Class<*>, ObjectWriter>,
    val valueEncoders: Map<*, *>,
    val fallback: ObjectWriter,
)
