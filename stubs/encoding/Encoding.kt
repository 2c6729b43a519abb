/*
 * Stands in for firebase-encoders-proto's ProtobufEncoder parts that core/LinkServiceHelper's encode uses
 * (its EncodingException is the served firebase-encoders one). The real context, ProtobufDataEncoderContext,
 * is package-private in a package that is not served, and the served ObjectEncoder takes an
 * ObjectEncoderContext (fourteen add/nested/inline members) that this context does not have.
 */
package encoding

import java.io.IOException
import java.io.OutputStream

/** Writes one type of object to a context (firebase-encoders' ObjectEncoder, with this context). */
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
